/*
 * Requests an SMS verification code for a phone number, with an overload that also sends an area
 * code. Both overloads build a JSON command and send it through a private lazy Retrofit service
 * with async(). They then compose SingleCompose with an observer that shows a snackbar once the
 * call succeeds. They return the composed Single to the caller rather than subscribing to it
 * themselves.
 */
package com.dorrivik.xigangdachaoshi.app.retrofitnet.http

import android.annotation.SuppressLint
import android.app.Activity

import com.dorrivik.xigangdachaoshi.app.retrofitnet.RetrofitService
import com.dorrivik.xigangdachaoshi.app.retrofitnet.RetrofitUtil
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleCompose
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleObserverInterface
import com.dorrivik.xigangdachaoshi.app.retrofitnet.exception.async
import com.dorrivik.xigangdachaoshi.app.util.ToastUtil
import com.dorrivik.xigangdachaoshi.app.util.abLog

import io.reactivex.Single

object SendMsmHttp {

    /**
     * Private to this object and created on first use.
     */
    private val retrofit: RetrofitService by lazy {
        RetrofitUtil.retrofit.create(RetrofitService::class.java)
    }

    /**
     * 获取验证码
     */
    @SuppressLint("CheckResult")
    fun sendSms(phone: String, activity: Activity): Single<String> {

        val json = "{\"cmd\":\"sendSms\",\"phone\":\"$phone\"}"
        // The snackbar runs from the composed observer, which SingleCompose invokes.
        return retrofit.getData(json)
            .async()
            .compose(
                SingleCompose.compose(
                    object : SingleObserverInterface {
                        override fun onSuccess(response: String) {

                            ToastUtil.showTopSnackBar(activity, "验证码已发送，请注意查收")

                        }
                    }, activity))

    }

    /**
     * 获取验证码（带区号）
     */
    @SuppressLint("CheckResult")
    fun sendSms(phone: String, activity: Activity, areaCode: String): Single<String> {

        // Every "+" is removed from the area code, so "+44" is sent as "44".
        val json = "{\"cmd\":\"sendSms\",\"phone\":\"$phone\",\"areaCode\":\"${areaCode.replace("+", "")}\"}"
        // Logs the whole request, including the phone number.
        abLog.e("验证码", json)
        return retrofit.getData(json)
            .async()
            .compose(
                SingleCompose.compose(
                    object : SingleObserverInterface {
                        override fun onSuccess(response: String) {

                            ToastUtil.showTopSnackBar(activity, "验证码已发送，请注意查收")

                        }
                    }, activity))

    }

}
