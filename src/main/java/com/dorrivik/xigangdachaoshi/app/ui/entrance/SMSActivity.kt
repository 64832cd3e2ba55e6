package com.dorrivik.xigangdachaoshi.app.ui.entrance

import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.google.gson.Gson
import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.base.BaseActivity
import com.dorrivik.xigangdachaoshi.app.base.BaseModel
import com.dorrivik.xigangdachaoshi.app.retrofitnet.exception.bindLifeCycle
import com.dorrivik.xigangdachaoshi.app.retrofitnet.http.SendMsmHttp
import com.dorrivik.xigangdachaoshi.app.ui.entrance.viewmodel.SMSViewModel
import com.dorrivik.xigangdachaoshi.databinding.ActivitySmsBinding
import kotlinx.android.synthetic.main.activity_sms.*
import java.util.Timer
import java.util.TimerTask

class SMSActivity : BaseActivity<ActivitySmsBinding, SMSViewModel>() {
    override fun getBaseViewModel(): SMSViewModel = SMSViewModel()
    override fun getLayoutId(): Int = R.layout.activity_sms
    var areaCode: String = ""
    private val keyboardTimer = Timer()

    override fun init() {
        initTitle("")
        // Open the soft keyboard for the code field after a short delay
        keyboardTimer.schedule(object : TimerTask() {
            // Runs once on the Timer's own background thread one second after init, and hands the
            // keyboard call to the main thread.
            override fun run() = runOnUiThread {
                val inputManager: InputMethodManager = etCode.context
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.showSoftInput(etCode, 0)
            }
        }, 1000)
        viewModel?.let {
            it.phone.set(intent.getStringExtra("phone"))
            // Kept so that a resend uses the same area code that came with the phone number.
            areaCode=intent.getStringExtra("areaCode")
            tv_phone.text = "验证码已发送至  ".plus(it.phone.get())
            binding.viewmodel = it
            it.bind = binding
            it.init()
        }
        tv_count.setOnClickListener {
            SendMsmHttp.sendSms(viewModel!!.phone.get()!!,this,areaCode)
                    .bindLifeCycle(this)
                    .subscribe({
                        // Only a result of "0" restarts the countdown. Any other result leaves the
                        // resend control as it was and shows no message.
                        if (Gson().fromJson(it, BaseModel::class.java).result == "0") {
                            viewModel!!.startTimer()
                        }
                    }, {
                        toastFailure(it)
                    })

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the view model's countdown and the keyboard timer's thread, so neither keeps
        // running after this screen is destroyed.
        viewModel?.cancelTimer()
        keyboardTimer.cancel()
    }

}
