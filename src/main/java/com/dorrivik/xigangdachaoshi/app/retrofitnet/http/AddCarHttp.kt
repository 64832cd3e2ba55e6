/*
 * Sends an add-to-cart request for a product id and count to the server, in three variants that
 * differ only in how they report the outcome. Each variant returns early when StaticUtil.isNoSign
 * is true for the context, builds a JSON command from StaticUtil.uid, the id and the count, and
 * sends it through the shared lazy service with async(). Errors go to dispatchFailure. addCarTip
 * shows a snackbar on success, while addCar and addCarNoNotice post an "anim" BaseModel on
 * EventBus; both pass any other result code to ResultNote.
 */
package com.dorrivik.xigangdachaoshi.app.retrofitnet.http

import android.annotation.SuppressLint
import android.app.Activity

import com.google.gson.Gson
import com.dorrivik.xigangdachaoshi.app.base.BaseModel
import com.dorrivik.xigangdachaoshi.app.retrofitnet.RetrofitService
import com.dorrivik.xigangdachaoshi.app.retrofitnet.RetrofitUtil
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleCompose
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleObserverInterface
import com.dorrivik.xigangdachaoshi.app.retrofitnet.exception.async
import com.dorrivik.xigangdachaoshi.app.retrofitnet.exception.dispatchFailure
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil
import com.dorrivik.xigangdachaoshi.app.util.ToastUtil
import com.dorrivik.xigangdachaoshi.app.util.abLog

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

object AddCarHttp {

    /**
     * Created on first access and shared by all three request methods.
     */
    val retrofit: RetrofitService by lazy {
        RetrofitUtil.retrofit.create(RetrofitService::class.java)
    }

    @SuppressLint("CheckResult")
    fun addCarTip(context: Activity, id: String, count: Int) {

        abLog.e("加入购物车", "加入购物车1")

        // No request is made when isNoSign reports true; whatever the user sees in that case is
        // decided inside isNoSign.
        if (StaticUtil.isNoSign(context)) {
            return
        }

        // Count is sent as a quoted string, e.g. id "15" and count 2 give "pid":"15","count":"2".
        val json = "{\"cmd\":\"addCart\",\"uid\":\"${StaticUtil.uid}\",\"pid\":\"$id\",\"count\":\"$count\"}"
        retrofit.getData(json)
            .async()
            .compose(
                SingleCompose.compose(
                    object : SingleObserverInterface {
                        override fun onSuccess(response: String) {
                            val model = Gson().fromJson(response, BaseModel::class.java)
                            // Only result "0" counts as success; any other code is passed to
                            // ResultNote.
                            if (model.result == "0") {

                                ToastUtil.showTopSnackBar(context, "加入购物车成功")

                            } else {
                                ResultNote(context, model.result, model.resultNote)
                            }

                        }
                    }, context
                )
            )
            .subscribe({}) {
                context.dispatchFailure(it)
            }
    }

    @SuppressLint("CheckResult")
    fun addCar(context: Activity, id: String, count: Int) {

        abLog.e("加入购物车", "加入购物车1")

        if (StaticUtil.isNoSign(context)) {
            return
        }

        val json = "{\"cmd\":\"addCart\",\"uid\":\"${StaticUtil.uid}\",\"pid\":\"$id\",\"count\":\"$count\"}"
        retrofit.getData(json)
            .async()
            .doOnSuccess {
                abLog.e("加入购物车", it)
                val model = Gson().fromJson(it, BaseModel::class.java)
                if(model.result == "0") {

                    // A new BaseModel with result "anim" is posted as an event instead of showing
                    // a snackbar; EventBus subscribers react to it.
                    val model = BaseModel()
                    model.result = "anim"
                    EventBus.getDefault().post(model)

                } else {
                    ResultNote(context, model.result, model.resultNote)
                }
            }
            .subscribe({}) {
                context.dispatchFailure(it)
            }
    }

    @SuppressLint("CheckResult")
    fun addCarNoNotice(context: Activity, id: String, count: Int) {

        if (StaticUtil.isNoSign(context)) {
            return
        }

        val json = "{\"cmd\":\"addCart\",\"uid\":\"${StaticUtil.uid}\",\"pid\":\"$id\",\"count\":\"$count\"}"
        retrofit.getData(json)
            .async()
            .doOnSuccess {
                abLog.e("加入购物车", it)
                // Parsed with JSONObject, so getString throws if "result" is absent, or if
                // "resultNote" is absent on a non-zero result; the error then goes to
                // dispatchFailure.
                val json = JSONObject(it)
                if(json.getString("result") == "0") {

                    val model = BaseModel()
                    model.result = "anim"
                    EventBus.getDefault().post(model)

                } else {
                    val result = json.getString("result")
                    val resultNote = json.getString("resultNote")
                    ResultNote(context, result, resultNote)
                }
            }
            .subscribe({}) {
                context.dispatchFailure(it)
            }
    }

    /**
     * Only code "2" shows a snackbar, with a stock-shortage message; every other code is ignored
     * without feedback.
     */
    fun ResultNote(context: Activity, result: String, resultNote: String) {

        when(result) {
            "2" -> ToastUtil.showTopSnackBar(context, "库存不足")
        }

    }


}
