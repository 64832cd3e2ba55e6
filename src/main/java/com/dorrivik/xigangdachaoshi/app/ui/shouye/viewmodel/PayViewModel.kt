/*
 * Drives a payment screen: it loads the member balance, then pays an order from the balance, or
 * through the BeeCloud SDK's WeChat or Alipay app channels, depending on type. pay() picks the
 * route. SDK results come back to bcCallback, which stores a toast text and a message code and
 * posts it to mHandler; the handler then either runs Success or shows the text. Success refreshes
 * listeners over EventBus, opens the success screen and finishes the activity. init() sets the
 * BeeCloud credentials and WeChat app id that the SDK routes use, and bind must be assigned before
 * getBannale's reply arrives.
 */
package com.dorrivik.xigangdachaoshi.app.ui.shouye.viewmodel

import android.annotation.SuppressLint
import android.content.Intent
import android.databinding.ObservableField
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log

import cn.beecloud.BCPay
import cn.beecloud.BeeCloud
import cn.beecloud.async.BCCallback
import cn.beecloud.async.BCResult
import cn.beecloud.entity.BCPayResult
import cn.beecloud.entity.BCReqParams

import com.dorrivik.xigangdachaoshi.MyApplication
import com.dorrivik.xigangdachaoshi.app.base.BaseViewModel
import com.dorrivik.xigangdachaoshi.app.dialog.SmsVerificationeDialog
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleCompose
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleObserverInterface
import com.dorrivik.xigangdachaoshi.app.retrofitnet.exception.async
import com.dorrivik.xigangdachaoshi.app.ui.mine.BindPhoneActivity
import com.dorrivik.xigangdachaoshi.app.ui.mine.UserOrderActivity
import com.dorrivik.xigangdachaoshi.app.ui.mine.model.DoOrderModel
import com.dorrivik.xigangdachaoshi.app.ui.shouye.activity.PaySuccessActivity
import com.dorrivik.xigangdachaoshi.app.util.DoubleCalculationUtil
import com.dorrivik.xigangdachaoshi.app.util.InstalAppUtil
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil
import com.dorrivik.xigangdachaoshi.app.util.StringUtil
import com.dorrivik.xigangdachaoshi.app.util.ToastUtil
import com.dorrivik.xigangdachaoshi.app.util.abLog
import com.dorrivik.xigangdachaoshi.databinding.ActivityPayBinding

import io.reactivex.Single

import java.util.HashMap
import java.util.Random

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class PayViewModel : BaseViewModel() {
    lateinit var bind: ActivityPayBinding
    val money = ObservableField<String>()
    var orderNum = "" //订单号
    /**
     * pay() acts only on 0, 1, 2 and 4; any other value, including the initial -1, makes it do
     * nothing.
     */
    var type = -1//0 余额支付 1 微信支付 2 支付宝 4 余额
    var balance = ObservableField<Double>()
    var rate = ObservableField<String>()
    private var toastMsg = ""


    fun init() {
        randomNum()
        BeeCloud.setAppIdAndSecret(StaticUtil.beecloud_Appid, StaticUtil.beecloud_AppSecret)

        BCPay.initWechatPay(activity, StaticUtil.weixin_Appid)//第一个参数是上下文，第二个是微信appid


    }

    /**
     * Maps the SDK result text to a message code: 1 for SUCCESS, 3 for FAIL and 2 for everything
     * else. CANCEL also posts the refresh events, opens the order list at position 1 and finishes
     * the activity, and its toast is still shown through the handler.
     */
    private val bcCallback = object : BCCallback {
        override fun done(bcResult: BCResult?) {
            val bcPayResult = bcResult as BCPayResult //获取结果
            val result = bcPayResult.result
            val msg = mHandler.obtainMessage()
            msg.what = 2
            if (result == "SUCCESS") {
                msg.what = 1
                toastMsg =   "用户支付成功"
            } else if (result == "CANCEL") {
                toastMsg =   "用户取消支付"
                EventBus.getDefault().post("refresh")
                EventBus.getDefault().post(DoOrderModel())
                var bundle = Bundle()
                bundle.putInt("position", 1)
                MyApplication.openActivity(activity, UserOrderActivity::class.java, bundle)
                activity?.finish()
            } else if (result == "FAIL") {
                msg.what = 3
                // Error code -12 gets the "not installed" text only on the Alipay route (type 2).
                // Otherwise the text joins code, message and detail with " # ".
                if (bcPayResult.errCode != null && bcPayResult.errCode.toInt() == -12 && type == 2) {
                    toastMsg =   "您尚未安装支付宝"
                } else {
                    toastMsg =   "支付失败, 原因: " + bcPayResult.errCode +
                            " # " + bcPayResult.errMsg +
                            " # " + bcPayResult.detailInfo

                }
                // This check runs after the text is built, so it overrides the earlier text when
                // the detail starts with the Alipay parameter prefix.
                if (bcPayResult.errMsg == "PAY_FACTOR_NOT_SET") {
                    val detailInfo = bcPayResult.detailInfo
                    if (detailInfo.startsWith("支付宝参数")) {
                        toastMsg =   "支付失败：由于支付宝政策原因，故不再提供支付宝支付的测试功能，给您带来的不便，敬请谅解"
                    }
                }
                Log.e("error", toastMsg)
            } else if (result == "UNKNOWN") {
                toastMsg =   "订单状态未知"
            } else {
                toastMsg =   "invalid return"
            }
            // The toast or Success runs from mHandler, which was built with the constructing
            // thread's looper, so it happens on that thread rather than in the SDK callback.
            mHandler.sendMessage(msg)
        }
    }
    /**
     * toastMsg is a shared field that the callback writes just before sending, so the handler
     * reads the latest text. orderNum is also read at handling time.
     */
    private val mHandler = Handler(object : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            if (msg.what == 1) {
                Success(orderNum)
            } else ToastUtil.showToast(toastMsg)
            return true
        }
    })

    /**
     * The orderNum extra is put after setResult, but on the same Intent object. When activity is
     * null, only the toast and the EventBus posts happen.
     */
    fun Success(orderNum: String) {
        ToastUtil.showToast("支付成功")
        EventBus.getDefault().post("refresh")
        EventBus.getDefault().post(DoOrderModel())
        val dataIntent = Intent()
        val activity = activity
        if (activity != null) {
            activity.setResult(303, dataIntent)
            dataIntent.putExtra("orderNum", orderNum)
            val bundle = Bundle()
            bundle.putString("orderNum", orderNum)
            MyApplication.openActivity(activity, PaySuccessActivity::class.java, bundle)
            activity.finish()
        }
    }

    /**
     * Holds the latest four-digit suffix. Each SDK route sets it just before building the bill
     * number.
     */
    var randomNum = ""
    /**
     * Draws four digits, each from 0 to 9 (for example "0427"). Being a string, leading zeros are
     * kept, so the suffix is always four characters long.
     */
    fun randomNum(): String {
        val sb = StringBuilder()
        val random = Random()
        for (i in 0..3) {
            sb.append(random.nextInt(10))  //产生0到9的随机数
        }
        abLog.e("随机数", sb.toString())
        return sb.toString()
    }

    fun getBannale(): Single<String> {
        val sb = "{\"cmd\":\"memberInfo\",\"uid\":\"${StaticUtil.uid}\"}"
        return async(retrofit.getData(sb))
                .compose(SingleCompose.compose(object : SingleObserverInterface {
                    override fun onSuccess(response: String) {
                        val json = JSONObject(response)
                        // The server returns the balance as a string, and it is parsed to Double.
                        // The label shows Double.toString, so "12.50" is shown as "12.5".
                        balance.set(json.getString("balance").toDouble())
                        bind.tvBannale.text = balance.get().toString()
                    }

                }, activity))
    }

    fun pay() {
        when (type) {
            0 -> {
                // The balance route requires both balance (set by getBannale) and money to be
                // present; the !! operators throw otherwise.
                if (balance.get()!! < money.get()!!.toDouble()) {
                    ToastUtil.showTopSnackBar(activity, "余额不足")
                    return
                }
                // Without a bound phone no SMS code can be sent, so the user is sent to phone
                // binding with type "1" instead.
                if (StringUtil.isEmpty(StaticUtil.phone)) {
                    val bundle = Bundle()
                    bundle.putString("type", "1")
                    MyApplication.openActivity(activity, BindPhoneActivity::class.java, bundle)//绑定手机号
                    return
                }
                // The code entered in the dialog is passed on as the request's code field.
                SmsVerificationeDialog.show(activity!!, object : SmsVerificationeDialog.DeliveryTimeCallBacck {
                    override fun time(time: String) {
                        YueEOrDo(time)
                    }

                })
            }
            1 -> {
                randomNum = randomNum()

                // Both checks must pass before a WeChat request is made.
                if (BCPay.isWXAppInstalledAndSupported() && BCPay.isWXPaySupported()) {

                    val payParams = BCPay.PayParams()
                    payParams.channelType = BCReqParams.BCChannelTypes.WX_APP
                    payParams.billTitle = "微信支付"
                    payParams.billTotalFee = MeiYuanToRMB() //以分为单位
                    //可选参数
                    val optional = HashMap<String, String>()
                    optional["orderType"] = "0"

                    payParams.optional = optional

                    // Appending the suffix makes the bill number differ between attempts: orderNum
                    // "A100" with suffix "0427" gives "A1000427".
                    payParams.billNum = orderNum+randomNum //订单号

                    BCPay.getInstance(activity).reqPaymentAsync(payParams, bcCallback)
                } else {
                    ToastUtil.showTopSnackBar(activity, "您尚未安装微信或者安装的微信版本不支持")
                }

            }
            2 -> {
                // The install check comes before a new suffix is drawn, so a failed check leaves
                // randomNum unchanged.
                if (!InstalAppUtil.checkAliPayInstalled(activity!!)) {
                    ToastUtil.showTopSnackBar(activity, "请先安装支付宝")
                    return
                }
                randomNum = randomNum()

                val payParams = BCPay.PayParams()
                payParams.channelType = BCReqParams.BCChannelTypes.ALI_APP
                payParams.billTitle = "支付宝支付"
                payParams.billTotalFee = MeiYuanToRMB() //以分为单位
                //可选参数
                val optional = HashMap<String, String>()
                optional["orderType"] = "0"

                payParams.optional = optional

                payParams.billNum = orderNum+randomNum//订单号

                BCPay.getInstance(activity).reqPaymentAsync(payParams, bcCallback)

            }
            4 -> {

                // This balance route sends no SMS code, so code defaults to "".
                YueEOrDo()
            }
        }
    }

    /**
     * Converts the amount with rate into cents. For example, money "10" and rate "6.5" give 65.0,
     * and then 6500. toInt drops any fraction of a cent.
     */
    fun MeiYuanToRMB(): Int {
        return (DoubleCalculationUtil.mul(
                money.get()!!.toDouble(),
                rate.get()!!.toDouble()
        ) * 100).toInt()//以分为单位
    }

    @SuppressLint("CheckResult")
    fun YueEOrDo(code: String = "") {
        // Server type 0 means the SMS-verified route and 1 means route 4. -1 is never produced by
        // pay().
        val i = when (type) {
            0 -> 0
            4 -> 1
            else -> -1
        }
        val sb = "{\"cmd\":\"balancePayOrder\",\"uid\":\"${StaticUtil.uid}\",\"type\":\"${i}\",\"orderNum\":\"$orderNum\",\"payMoney\":\"${money.get()}\",\"code\":\"$code\"}"
        abLog.e("支付", sb)
        // A successful reply goes straight to Success. Errors reach toastFailure through the
        // subscribe error handler.
        async(retrofit.getData(sb))
                .compose(SingleCompose.compose(object : SingleObserverInterface {
                    override fun onSuccess(response: String) {
                        Success(orderNum)
                    }
                }, activity))
                .subscribe({

                }, {
                    toastFailure(it)
                })
    }
}
