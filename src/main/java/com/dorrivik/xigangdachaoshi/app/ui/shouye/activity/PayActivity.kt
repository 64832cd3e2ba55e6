/*
 * Shows the payment screen for one order. init copies the order number, amount and rate from the
 * launching Intent into PayViewModel, fills the rate label and starts a banner request whose
 * errors are shown as toasts. Tapping one of five payment options stores a numeric type on the
 * view model and leaves only that option's checkbox checked. The confirm button then hands off to
 * the view model's pay. When the screen is destroyed, the SMS verification dialog is dismissed.
 */
package com.dorrivik.xigangdachaoshi.app.ui.shouye.activity

import android.view.View
import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.base.BaseActivity
import com.dorrivik.xigangdachaoshi.app.dialog.SmsVerificationeDialog
import com.dorrivik.xigangdachaoshi.app.retrofitnet.exception.bindLifeCycle
import com.dorrivik.xigangdachaoshi.app.ui.shouye.viewmodel.PayViewModel
import com.dorrivik.xigangdachaoshi.databinding.ActivityPayBinding
import kotlinx.android.synthetic.main.activity_pay.*

class PayActivity : BaseActivity<ActivityPayBinding, PayViewModel>(), View.OnClickListener {

    override fun getLayoutId(): Int {
        return R.layout.activity_pay
    }

    override fun getBaseViewModel(): PayViewModel {
        return PayViewModel()
    }

    override fun init() {
        isWhiteStatusBar = false
        initTitle("支付")
        rl_include.setBackgroundColor(resources.getColor(R.color.colorTheme))
        tv_enter.text = "确定支付"
        tv_enter.setOnClickListener(this)

        // viewModel is nullable, so binding, Intent extras and the request are set up only when it
        // exists; the view model receives the binding before its own init runs.
        viewModel?.let {
            it.bind = binding
            binding.viewmodel = it
            it.orderNum = intent.getStringExtra("num")
            it.money.set(intent.getStringExtra("money"))
            it.rate.set(intent.getStringExtra("rate"))

            // Built after rate is set, so a rate extra of "7.1" gives the label
            // （当前汇率：1USD=7.1CNY）.
            val text = "（当前汇率：1USD=" + it.rate.get() + "CNY）"
            tv_rate.text = text
            it.init()

            // The success callback is empty; only failures reach the user, as a toast.
            it.getBannale().bindLifeCycle(this).subscribe({

            }, { toastFailure(it) })
        }

        view_weixin.setOnClickListener(this)
        view_zhifubao.setOnClickListener(this)
        view_yue.setOnClickListener(this)
        // The bank option listens on its checkbox, while the other four listen on their row views.
        cb_bank.setOnClickListener(this)
        view_do.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Each branch sets type (yue 0, weixin 1, zhifubao 2, bank 3, do 4) and unchecks the
            // other four boxes, so one box stays checked.
            R.id.view_do -> {
                viewModel?.type = 4

                cb_do.isChecked = true
                cb_weixin.isChecked = false
                cb_zhifubao.isChecked = false
                cb_yue.isChecked = false
                cb_bank.isChecked = false
            }
            R.id.cb_bank -> {
                viewModel?.type = 3

                cb_bank.isChecked = true
                cb_weixin.isChecked = false
                cb_zhifubao.isChecked = false
                cb_yue.isChecked = false
                cb_do.isChecked = false
            }

            R.id.view_yue -> {
                viewModel?.type = 0

                cb_yue.isChecked = true
                cb_weixin.isChecked = false
                cb_zhifubao.isChecked = false
                cb_bank.isChecked = false

                cb_do.isChecked = false
            }

            R.id.view_weixin -> {
                viewModel?.type = 1

                cb_weixin.isChecked = true
                cb_zhifubao.isChecked = false
                cb_yue.isChecked = false
                cb_bank.isChecked = false

                cb_do.isChecked = false
            }

            R.id.view_zhifubao -> {
                viewModel?.type = 2

                cb_zhifubao.isChecked = true
                cb_weixin.isChecked = false
                cb_yue.isChecked = false
                cb_bank.isChecked = false
                cb_do.isChecked = false
            }

            R.id.tv_enter -> {
                // No check is made that an option was chosen; pay uses whatever type the branches
                // above last set.
                viewModel?.pay()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy and dismisses the dialog through its class-level call, so it
        // is not left showing after the screen is gone.
        SmsVerificationeDialog.diss()
    }
}
