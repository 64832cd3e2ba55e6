/*
 * Screen for binding a phone number. It hands its data binding to BindPhoneViewModel, copies an
 * optional "type" intent extra into it, and wires two buttons. The code button checks the phone
 * field, calls SendMsmHttp.sendSms with the view model's areaCode, and starts a TimerUtil
 * countdown on the button when the request succeeds. The save button checks both fields and
 * subscribes to the view model's updateTelephone. Both requests are tied to this activity through
 * bindLifeCycle and report failures with toastFailure.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine

import android.text.TextUtils
import android.widget.TextView

import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.base.BaseActivity
import com.dorrivik.xigangdachaoshi.app.retrofitnet.exception.bindLifeCycle
import com.dorrivik.xigangdachaoshi.app.retrofitnet.http.SendMsmHttp
import com.dorrivik.xigangdachaoshi.app.ui.mine.viewmodel.BindPhoneViewModel
import com.dorrivik.xigangdachaoshi.app.util.TimerUtil
import com.dorrivik.xigangdachaoshi.app.util.ToastUtil
import com.dorrivik.xigangdachaoshi.databinding.ActivityBindPhoneBinding

import kotlinx.android.synthetic.main.activity_bind_phone.*

/**
 *   绑定手机
 */
class BindPhoneActivity : BaseActivity<ActivityBindPhoneBinding, BindPhoneViewModel>() {
    override fun getBaseViewModel(): BindPhoneViewModel {
        return BindPhoneViewModel()
    }

    override fun init() {
        isWhiteStatusBar = false
        initTitle("绑定手机号")

        viewModel?.apply {
            bind = binding
            init()

            // The outer apply only guards against null, so type is left untouched when the extra
            // is absent.
            intent.getStringExtra("type")?.apply {
                viewModel?.type = intent.getStringExtra("type")
            }
        }

        // 获取验证码
        tvGetCode.setOnClickListener {
            if (TextUtils.isEmpty(etPhone.text)) {
                ToastUtil.showTopSnackBar(this@BindPhoneActivity, "请输入手机号")
                return@setOnClickListener
            }
            // areaCode must already be set, because the !! throws before any request is sent.
            SendMsmHttp.sendSms(etPhone.text.toString(), this@BindPhoneActivity, viewModel?.areaCode!!)
                .bindLifeCycle(this)
                .subscribe({
                    TimerUtil(tvGetCode as TextView).timersStart()
                }, {
                    toastFailure(it)
                })
        }

        // 保存手机号
        tvSave.setOnClickListener {
            if (TextUtils.isEmpty(etPhone.text)) {
                ToastUtil.showTopSnackBar(this@BindPhoneActivity, "请输入手机号")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(etCode.text)) {
                ToastUtil.showTopSnackBar(this@BindPhoneActivity, "请输入验证码")
                return@setOnClickListener
            }
            // The success callback is empty, so this screen reacts only to failures.
            viewModel?.updateTelephone()!!
                .bindLifeCycle(this).subscribe({

                }, {
                    toastFailure(it)
                })
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_bind_phone
    }
}
