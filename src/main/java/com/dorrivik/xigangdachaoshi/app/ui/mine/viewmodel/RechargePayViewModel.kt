/*
 * Starts a BeeCloud app payment over WeChat or Alipay and reacts to its result. pay picks the
 * channel, and each path builds the same PayParams apart from the channel type, shows
 * loadingDialog and hands bcCallback to reqPaymentAsync. bcCallback dismisses the dialog, picks a
 * message and a code, and posts the code to mHandler. mHandler opens RechargeSuccessActivity and
 * closes the screen only on success. orderNum and money must be set before pay is called.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine.viewmodel

import android.app.ProgressDialog
import android.os.Handler
import cn.beecloud.BCPay
import cn.beecloud.async.BCCallback
import cn.beecloud.async.BCResult
import cn.beecloud.entity.BCPayResult
import cn.beecloud.entity.BCReqParams
import com.dorrivik.xigangdachaoshi.MyApplication
import com.dorrivik.xigangdachaoshi.app.base.BaseViewModel
import com.dorrivik.xigangdachaoshi.app.ui.mine.RechargeSuccessActivity
import com.dorrivik.xigangdachaoshi.app.util.ToastUtil
import com.dorrivik.xigangdachaoshi.databinding.ActivityRechargePayBinding

/**
 * 支付页面
 */
class RechargePayViewModel : BaseViewModel() {

    var bind: ActivityRechargePayBinding? = null
    var loadingDialog: ProgressDialog? = null
    private var toastMsg: String? = null
    var orderNum = "" //订单编号
    var money: String = ""

    /**
     * 支付方法 channel: 支付渠道
     */
    fun pay(channel: String) {
        // Channel strings other than "wx" and "alipay" match no branch and start no payment.
        when (channel) {
            "wx" -> weChatPay()
            "alipay" -> aliPay()
        }
    }

    //弹起支付宝进行支付
    private fun aliPay() {
        loadingDialog?.show()
        val payParam = BCPay.PayParams()
        //支付渠道类型
        payParam.channelType = BCReqParams.BCChannelTypes.ALI_APP
        //订单总金额,"单位为分"
        payParam.billTotalFee = (money.toDouble() * 100).toInt()
        //本次购买商品
        payParam.billTitle = "示例商城套餐支付"
        val map: MutableMap<String, String> = HashMap()
        map["orderType"] = "1"
        payParam.optional = map
        //本地订单号
        payParam.billNum = orderNum + ((Math.random() * 9 + 1) * 1000).toInt()

        BCPay.getInstance(activity).reqPaymentAsync(payParam, bcCallback)

    }

    //弹起微信进行支付
    private fun weChatPay() {
        loadingDialog?.show()

        // Both WeChat checks must pass; otherwise the dialog is closed and no request is made.
        if (BCPay.isWXAppInstalledAndSupported() && BCPay.isWXPaySupported()) {
            val payParam = BCPay.PayParams()
            payParam.channelType = BCReqParams.BCChannelTypes.WX_APP
            payParam.billTitle = "示例商城套餐支付"
            val map: MutableMap<String, String> = HashMap()
            map["orderType"] = "1"
            payParam.optional = map
            payParam.billTotalFee = (money.toDouble() * 100).toInt()
            payParam.billNum = orderNum + ((Math.random() * 9 + 1) * 1000).toInt()

            BCPay.getInstance(activity).reqPaymentAsync(payParam, bcCallback)

        } else {
            ToastUtil.showToast("您尚未安装微信或者安装的微信版本不支持")
            loadingDialog?.dismiss()
        }
    }

    /**
     * BCCallback支付回调
     */
    internal var bcCallback: BCCallback = object : BCCallback {
        override fun done(result: BCResult?) {
            val bcPayResult = result as BCPayResult
            loadingDialog?.dismiss()
            val result = bcPayResult.result
            val msg = mHandler.obtainMessage()
            // Code 2 is the default for every outcome other than success, and the handler ignores
            // it.
            msg.what = 2
            if (result == "SUCCESS") {
                msg.what = 1
                toastMsg = "用户支付成功"
            } else if (result == "CANCEL") {
                toastMsg = "用户取消支付"
            } else if (result == "FAIL") { //支付失败
                val errCode = bcPayResult.errCode
                // Error code -12 is reported as Alipay not being installed; any other failure
                // joins the code, message and detail with " # ".
                if (errCode != null && errCode == -12) {
                    toastMsg = "您尚未安装支付宝"
                } else {
                    toastMsg = "支付失败, 原因: " + bcPayResult.errCode +
                            " # " + bcPayResult.errMsg +
                            " # " + bcPayResult.detailInfo
                }
                // Runs after the check above and replaces its message when the detail starts with
                // the Alipay-parameter prefix.
                if (bcPayResult.errMsg == "PAY_FACTOR_NOT_SET") {
                    val detailInfo = bcPayResult.detailInfo
                    if (detailInfo.startsWith("支付宝参数")) {
                        toastMsg = "支付失败：由于支付宝政策原因，故不再提供支付宝支付的测试功能，给您带来的不便，敬请谅解"
                    }
                }
            } else if (result == "UNKNOWN") {
                toastMsg = "订单状态未知"
            } else {
                toastMsg = "invalid return"
            }
            mHandler.sendMessage(msg)
        }
    }

    /**
     * bcCallback reads this only when a payment finishes, so declaring it after the callback still
     * leaves it initialized by then.
     */
    private val mHandler = Handler(Handler.Callback { msg ->
        if (msg.what == 1) {
            MyApplication.openActivity(activity, RechargeSuccessActivity::class.java)

            activity?.finish()
        }
        true
    })

}
