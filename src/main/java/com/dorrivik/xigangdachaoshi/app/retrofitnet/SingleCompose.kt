/*
 * Provides two RxJava transformers that wrap a Single<String> of server replies. Each parses the
 * body as JSON and calls SingleObserverInterface.onSuccess when the result field is "0"; otherwise
 * it shows resultNote in a snackbar. compose also shows a progress dialog on subscribe and
 * dismisses it on success or error. composeNoLoading shows no dialog and reports errors as a toast
 * of the throwable's message. Both only observe, so the subscriber still receives the original
 * value or error.
 */
package com.dorrivik.xigangdachaoshi.app.retrofitnet

import android.app.Activity

import com.dorrivik.xigangdachaoshi.app.util.ProgressDialogUtil
import com.dorrivik.xigangdachaoshi.app.util.ToastUtil
import com.dorrivik.xigangdachaoshi.app.util.abLog

import io.reactivex.Single
import io.reactivex.SingleTransformer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import org.json.JSONObject

object SingleCompose {

    fun compose(soi: SingleObserverInterface, context: Activity?): SingleTransformer<String, String> {
        return object : SingleTransformer<String, String> {
            override fun apply(upstream: Single<String>): Single<String> {
                // The dialog is shown only when an Activity is given, but dismissDialog is called
                // on every outcome.
                return upstream.doOnSubscribe(object : Consumer<Disposable> {
                    override fun accept(disposable: Disposable) {
                        if (context != null) {
                            ProgressDialogUtil.showProgressDialog(context)
                        }
                    }
                }).doAfterSuccess(object : Consumer<String> {
                    override fun accept(s: String) {
                        ProgressDialogUtil.dismissDialog()
                    }
                }).doOnSuccess(object : Consumer<String> {
                    override fun accept(result: String?) {
                        ProgressDialogUtil.dismissDialog()
                        abLog.e("" + context?.localClassName + "返回数据", result!!)
                        // Any exception thrown here becomes an error that reaches the doOnError
                        // below, because that operator sits downstream. This covers a malformed
                        // body, a missing result or resultNote key, or a failure inside
                        // soi.onSuccess.
                        val jsonObject = JSONObject(result)
                        // Only the string "0" counts as success. For any other value soi is not
                        // called, yet the Single still emits the body to its subscriber.
                        if (jsonObject.getString("result") == "0") {
                            soi.onSuccess(result)
                        } else {
                            ToastUtil.showTopSnackBar(context, jsonObject.getString("resultNote"))
                        }

                    }
                }).doOnError(object : Consumer<Throwable> {

                    // Runs both for upstream network failures and for exceptions from the success
                    // handler above. The dialog is dismissed in either case.
                    override fun accept(throwable: Throwable?) {
                        ProgressDialogUtil.dismissDialog()
                        try {
                            ToastUtil.showTopSnackBar(context, "网络错误")
                        } catch (e: Exception) {
                            ToastUtil.showTopSnackBar(context, "连接服务器失败")
                            abLog.e("连接服务器失败",e.toString())
                        }

                    }
                })
            }
        }
    }

    /**
     * Applies the same result check as compose, but shows no progress dialog, so nothing needs
     * dismissing.
     */
    fun composeNoLoading(soi: SingleObserverInterface, context: Activity?): SingleTransformer<String, String> {
        return object : SingleTransformer<String, String> {
            override fun apply(upstream: Single<String>): Single<String> {
                return upstream.doOnSubscribe(object : Consumer<Disposable> {
                    override fun accept(disposable: Disposable) {

                    }
                }).doOnSuccess(object : Consumer<String> {
                    override fun accept(result: String) {
                        // A body that is not the expected JSON fails here, on the error path below.
                        val jsonObject = JSONObject(result)
                        if (jsonObject.getString("result") == "0") {
                            soi.onSuccess(result)
                        } else {
                            ToastUtil.showTopSnackBar(context, jsonObject.getString("resultNote"))
                        }

                    }
                }).doOnError(object : Consumer<Throwable> {
                    override fun accept(throwable: Throwable) {
                        val data = throwable.message
                        // An error with a null message shows nothing. The error still reaches the
                        // subscriber either way.
                        if (data != null)
                            ToastUtil.showToast(data)
                    }
                })
            }
        }
    }
}
