/*
 * Runs the payment screen for a recharge order. It reads the order number, amount and rate from
 * the intent, shows the amount and rate, and passes the order number and amount to
 * RechargePayViewModel together with a loading dialog. It sets the BeeCloud credentials and
 * initialises WeChat payment. Two checkboxes act as a single choice and record "wx" or "alipay" in
 * payType. The confirm button passes that value to viewModel.pay.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine

import android.app.ProgressDialog
import android.widget.CheckBox
import android.widget.TextView

import cn.beecloud.BCPay
import cn.beecloud.BeeCloud

import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.base.BaseActivity
import com.dorrivik.xigangdachaoshi.app.ui.mine.viewmodel.RechargePayViewModel
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil
import com.dorrivik.xigangdachaoshi.app.util.ToastUtil
import com.dorrivik.xigangdachaoshi.databinding.ActivityRechargePayBinding

class RechargePayActivity : BaseActivity<ActivityRechargePayBinding, RechargePayViewModel>() {
    /**
     * Stays null until a checkbox is checked, and confirm refuses to pay while it is null.
     * Unchecking a box leaves the last chosen value in place.
     */
    var payType: String? = null
    override fun getBaseViewModel(): RechargePayViewModel {
        return RechargePayViewModel()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_recharge_pay
    }

    override fun init() {
        val orderNum = intent.getStringExtra("orderNum")
        val money = intent.getStringExtra("money")
        var hl = intent.getStringExtra("rate")
        // The rate extra is inserted into the exchangeRate format string. hl is null if the extra
        // is absent.
        findViewById<TextView>(R.id.tvHl)?.text =
            String.format(getString(R.string.exchangeRate), hl)
        findViewById<TextView>(R.id.tvPayMoney)?.text = money
        viewModel?.orderNum = orderNum
        viewModel?.money = money
        // The dialog is created here with this activity as its context and stored on the view
        // model, which owns showing and hiding it. It is cancelable, so the user can dismiss it.
        viewModel?.loadingDialog = ProgressDialog(this)
        viewModel?.loadingDialog!!.setMessage("处理中，请稍候...")
        viewModel?.loadingDialog!!.isIndeterminate = true
        viewModel?.loadingDialog!!.setCancelable(true)
        isWhiteStatusBar = false
        initTitle("支付")
        viewModel?.bind = binding
        // The BeeCloud app id and secret are set before initWechatPay is called.
        BeeCloud.setAppIdAndSecret(
            StaticUtil.beecloud_Appid,
            StaticUtil.beecloud_AppSecret
        )
        val initResult = BCPay.initWechatPay(
            this,
            StaticUtil.weixin_Appid
        )
        // A null result is treated as success. Any other value is shown to the user as the WeChat
        // initialisation error.
        if (initResult != null)
            ToastUtil.showToast("微信初始化失败：" + initResult)
        // Checking one box unchecks the other. That fires the other box's listener with isChecked
        // false, which does nothing, so payType keeps the new choice.
        findViewById<CheckBox>(R.id.cbWx).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                findViewById<CheckBox>(R.id.cbAlipay).isChecked = false
                payType = "wx"
            }
        }
        findViewById<CheckBox>(R.id.cbAlipay).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                findViewById<CheckBox>(R.id.cbWx).isChecked = false
                payType = "alipay"
            }
        }
        findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
            if (payType != null) {
                viewModel?.pay(payType!!)
            } else
                ToastUtil.showTopSnackBar(this, "请选择支付方式！")
        }
    }

}
