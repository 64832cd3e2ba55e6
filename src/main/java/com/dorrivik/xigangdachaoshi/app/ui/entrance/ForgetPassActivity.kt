/*
 * Password-reset screen: it binds ForgetPassViewModel's model into the layout and handles two
 * clicks. Get-code checks the phone and calls SendMsmHttp.sendSms with the phone, this activity
 * and viewModel.areaCode. It starts the countdown on tv_getcode only when the JSON reply's
 * "result" field is "0". Submit checks the code and new password, requires at least 6 characters,
 * and calls viewModel.Pass(). Both requests are bound to the activity lifecycle and send errors to
 * toastFailure.
 */
package com.dorrivik.xigangdachaoshi.app.ui.entrance

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.base.BaseActivity
import com.dorrivik.xigangdachaoshi.app.retrofitnet.exception.bindLifeCycle
import com.dorrivik.xigangdachaoshi.app.retrofitnet.http.SendMsmHttp
import com.dorrivik.xigangdachaoshi.app.ui.entrance.viewmodel.ForgetPassViewModel
import com.dorrivik.xigangdachaoshi.app.util.TimerUtil
import com.dorrivik.xigangdachaoshi.app.util.ToastUtil
import com.dorrivik.xigangdachaoshi.databinding.ActivityForgetpassBinding

import org.json.JSONObject

/*
 *忘记密码
 *
 */
class ForgetPassActivity : BaseActivity<ActivityForgetpassBinding,ForgetPassViewModel>(), View.OnClickListener{
    /**
     *验证码倒计时
     */
    private lateinit var timerUtil: TimerUtil

    override fun getBaseViewModel(): ForgetPassViewModel {
        return ForgetPassViewModel()
    }

    override fun init() {
        isWhiteStatusBar = false
        initTitle("忘记密码")
        viewModel?.let {
            it.bind = binding
            binding.model=it.model
            it.init()
        }
        // timerUtil is created before the click listeners are set, so the get-code callback can
        // rely on it. It wraps the same tv_getcode view that triggers the SMS request.
        timerUtil= TimerUtil(findViewById(R.id.tv_getcode))
        findViewById<TextView>(R.id.tv_getcode).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_enter).setOnClickListener(this)
    }

    @SuppressLint("CheckResult")
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.tv_getcode->{
                // notu() runs on the model before phone is read.
                viewModel?.let { viewModel->
                    viewModel.model.notu()
                    if (TextUtils.isEmpty(viewModel.model.phone)){
                        ToastUtil.showTopSnackBar(this, "请输入手机号")
                        return
                    }
                    SendMsmHttp.sendSms(viewModel.model.phone,this, viewModel.areaCode)
                        .bindLifeCycle(this)
                        .subscribe({ result ->
                            val json=JSONObject(result)
                            // Any reply whose result is not "0" leaves the button without a
                            // countdown, and nothing else is shown here.
                            if (json.getString("result")=="0"){
                                timerUtil.timersStart()
                            }
                        },{
                                error->toastFailure(error)
                        })
                }
            }

            R.id.tv_enter->{
                viewModel?.let { viewModel->
                    viewModel.model.notu()
                    // Only code and pass are checked on submit, in that order, and the first empty
                    // one stops the request.
                    if (TextUtils.isEmpty(viewModel.model.code)) {
                        ToastUtil.showTopSnackBar(this, "请输入验证码")
                        return
                    }
                    if (TextUtils.isEmpty(viewModel.model.pass)) {
                        ToastUtil.showTopSnackBar(this, "请输入新密码")
                        return
                    }
                    // Example: a 5-character pass is rejected and 6 or more passes; no upper
                    // length is checked in this method.
                    if (viewModel.model.pass.length < 6) {
                        ToastUtil.showTopSnackBar(this, "请输入6-16位新密码")
                        return
                    }

                    // As with get-code, the success lambda is empty, and only failures produce
                    // feedback here.
                    viewModel.Pass()
                        .bindLifeCycle(this)
                        .subscribe({

                        },{
                            error->toastFailure(error)
                        })
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_forgetpass
    }
}
