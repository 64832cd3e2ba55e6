/*
 * Runs an SMS verification-code screen: a 60-second resend countdown on tvCount, six
 * single-character boxes that mirror what is typed into etCode, and a registration request once
 * six characters are present. init must run after bind is assigned, because it starts the timer,
 * opens the keyboard on etCode and attaches this object as the field's TextWatcher. Each text
 * change goes through afterTextChanged, and the sixth character triggers smsSignIn. On success,
 * smsSignIn stores the returned uid and phone and moves to MainActivity. The timer callbacks and
 * startTimer share count to tell whether a countdown is in progress.
 */
package com.dorrivik.xigangdachaoshi.app.ui.entrance.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import android.databinding.ObservableField
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager
import cn.jpush.android.api.JPushInterface
import com.dorrivik.xigangdachaoshi.MyApplication
import com.dorrivik.xigangdachaoshi.app.base.BaseViewModel
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleCompose
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleObserverInterface
import com.dorrivik.xigangdachaoshi.app.retrofitnet.exception.async
import com.dorrivik.xigangdachaoshi.app.ui.MainActivity
import com.dorrivik.xigangdachaoshi.app.util.SharedPreferencesUtil
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil
import com.dorrivik.xigangdachaoshi.app.util.abLog
import com.dorrivik.xigangdachaoshi.databinding.ActivitySmsBinding
import io.reactivex.functions.Consumer
import org.json.JSONObject

class SMSViewModel : BaseViewModel(), TextWatcher {
    lateinit var bind: ActivitySmsBinding
    /**
     * Holds the milliseconds left at the last tick and is reset to 0 in onFinish; cancelTimer
     * leaves it unchanged.
     */
    private var count = 0
    val phone = ObservableField<String>()
    private var code = ""
    /**
     * Counts down 60000 ms in 1000 ms steps; both callbacks write to bind, so bind must be set
     * before start is called.
     */
    var timer: CountDownTimer = object : CountDownTimer(60000, 1000) {
        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
            count = millisUntilFinished.toInt()
            bind.tvCount.isEnabled = false
            // Whole seconds are shown, e.g. 45300 ms left gives 45.
            bind.tvCount.text = (millisUntilFinished / 1000).toString() + "秒重新获取"
        }

        override fun onFinish() {
            count = 0
            bind.tvCount.isEnabled = true
            bind.tvCount.text = "获取验证码"
        }
    }

    fun init() {
        timer.start()
        // Needs a live activity to reach the input method service before the keyboard is shown on
        // etCode.
        val inputManager = getActivity()?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.showSoftInput(bind.etCode, 0)
        bind.etCode.addTextChangedListener(this)
    }

    //验证码部分
    override fun afterTextChanged(s: Editable?) {
        //验证码部分输入
        code = s.toString()
        // Each branch writes only the newest character and clears the boxes after it, relying on
        // earlier boxes still holding what previous calls wrote; a length above 6 matches no
        // branch and leaves the boxes as they are.
        when (code.length) {
            0 -> {
                bind.tv1.text = ""
                bind.tv2.text = ""
                bind.tv3.text = ""
                bind.tv4.text = ""
                bind.tv5.text = ""
                bind.tv6.text = ""
            }
            1 -> {
                //code.substring(0,1)截取第一个字符
                bind.tv1.text = (code.substring(0, 1))
                bind.tv2.text = ""
                bind.tv3.text = ""
                bind.tv4.text = ""
                bind.tv5.text = ""
                bind.tv6.text = ""
            }

            // For "12", tv2 gets "2" while tv1 keeps the "1" written when the length was 1.
            2 -> {
                bind.tv2.text = (code.substring(1, 2))
                bind.tv3.text = ""
                bind.tv4.text = ""
                bind.tv5.text = ""
                bind.tv6.text = ""
            }

            3 -> {
                bind.tv3.text = (code.substring(2, 3))
                bind.tv4.text = ""
                bind.tv5.text = ""
                bind.tv6.text = ""
            }

            4 -> {
                bind.tv4.text = (code.substring(3, 4))
                bind.tv5.text = ""
                bind.tv6.text = ""
            }

            5 -> {
                bind.tv5.text = (code.substring(4, 5))
                bind.tv6.text = ""
            }

            6 -> {
                bind.tv6.text = (code.substring(5, 6))
                // Runs every time the length reaches 6, so deleting and retyping the last digit
                // sends the request again.
                smsSignIn(code)
            }
        }
    }

    /*
     * 注册接口
     */
    @SuppressLint("CheckResult")
    fun smsSignIn(code: String) {
        // Builds the userRegister command as JSON text with the push registration id as token; the
        // area code loses its "+", e.g. "+86" becomes "86".
        val data = "{\"cmd\":\"userRegister\"," +
                "\"code\":\"" + code + "\"," +
                "\"phone\":\"" + phone.get() + "\"," +
                "\"areaCode\":\"" + StaticUtil.areaCode.replace("+", "") + "\"," +
                "\"token\":\"" + JPushInterface.getRegistrationID(getActivity()) + "\"}"
        abLog.e("注册", data)
        retrofit.getData(data).async().compose(
                SingleCompose.compose(object : SingleObserverInterface {
                    override fun onSuccess(response: String) {

                        val jsonObject = JSONObject(response)
                        // The response must contain a "uid" field, or JSONObject throws inside the
                        // success callback.
                        StaticUtil.uid = jsonObject.getString("uid")
                        SharedPreferencesUtil.putSharePre(getActivity(), "uid", StaticUtil.uid)
                        // Throws if phone was never set, since the value is forced non-null.
                        StaticUtil.phone = phone.get()!!
                        StaticUtil.usertype = "0"
                        JPushInterface.resumePush(getActivity())
                        SharedPreferencesUtil.putSharePre(getActivity(), "phone", phone.get())
                        MyApplication.openActivity(getActivity(), MainActivity::class.java)
                        getActivity()!!.finish()
                    }
                }, getActivity())
        ).subscribe(Consumer<String> { }, Consumer<Throwable> { toastFailure(it) })

    }

    /*
     * 取消倒计时
     */
    fun cancelTimer() {
        timer.cancel()
    }

    /*
     * 开启倒计时
     */
    fun startTimer() {
        // Starts only when count is 0, i.e. before the first tick or after onFinish, so a running
        // countdown is not restarted.
        if (count == 0) {
            timer.start()
        }
    }

    /**
     * Left empty; only afterTextChanged reacts to input.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }
}
