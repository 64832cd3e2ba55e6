/*
 * Uploads local image files in one multipart POST to RetrofitUtil.upLoad with OkHttp and passes
 * the returned image URLs to the UpLoadFileCallBack. setListPath starts the upload. The OkHttp
 * callback runs off the main thread and reads the JSON "result" field; on "0" it forwards the raw
 * body to the Handler, which parses it as UploadFileModel and calls the callback with the URLs.
 * Network failures and non-2xx responses show a snackbar through ThreadUtil.runOnMainThread.
 */
package com.dorrivik.xigangdachaoshi.app.retrofitnet

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Handler
import android.os.Message
import com.google.gson.Gson
import com.dorrivik.xigangdachaoshi.app.base.UploadFileModel
import com.dorrivik.xigangdachaoshi.app.interf.UpLoadFileCallBack
import com.dorrivik.xigangdachaoshi.app.util.ThreadUtil
import com.dorrivik.xigangdachaoshi.app.util.ToastUtil
import com.dorrivik.xigangdachaoshi.app.util.abLog
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

class UpFileUtil(val activity: Activity, val loadFileCallBack: UpLoadFileCallBack) {
    private var mOkHttpClient: OkHttpClient? = null
    /**
     * Reused buffer that is cleared right after the callback returns, so a callback that needs the
     * URLs later must copy them.
     */
    private val urlList by lazy { ArrayList<String>() }
    private var list: ArrayList<String>? = null

    fun setListPath(list: ArrayList<String>) {
        this.list = list
        if (this.list != null) {
            abLog.e("图片数量", list.size.toString())
            upLoad(list)
        }
    }

    @SuppressLint("HandlerLeak")
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val uploadFileModel = Gson().fromJson(msg.obj.toString(), UploadFileModel::class.java)
            urlList.addAll(uploadFileModel.imgUrl)
            loadFileCallBack.uoLoad(urlList)
            urlList.clear()
        }
    }


    fun upLoad(paths: ArrayList<String>) {
        urlList.clear()
        // The base client is built once and reused on later calls.
        if (mOkHttpClient == null) {
            mOkHttpClient = OkHttpClient()
        }
        val multipartBodyBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
        for (i in 0 until paths.size) {
            val file = File(paths[i])
            val requestBody = RequestBody.create(MediaType.parse("image/*"), file)
            // Every part uses the field name "file", and its filename is the current time in
            // milliseconds.
            multipartBodyBuilder.addFormDataPart("file", System.currentTimeMillis().toString(), requestBody); //添加图片
        }
        val request = Request.Builder().url(RetrofitUtil.upLoad)
                .post(multipartBodyBuilder.build()).build()
        // newBuilder keeps the base client's settings and raises only the read timeout, to 60
        // seconds.
        mOkHttpClient!!.newBuilder().readTimeout(60000L, TimeUnit.MILLISECONDS).build().newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                //子线程中不能弹吐司
                ThreadUtil.runOnMainThread(Runnable { ToastUtil.showTopSnackBar(activity, e.message!!) })
            }

            override fun onResponse(call: Call, response: Response) {
                if (response.isSuccessful) {
                    val resultStr = response.body()?.string()
                    if (resultStr != null) {
                        abLog.e("上传图片", resultStr)
                        val jsonObject = JSONObject(resultStr)
                        val result = jsonObject.getString("result")
                        // The server reports success as the string "0"; any other value comes with
                        // a "resultNote" message, which is shown instead.
                        if (result == "0") {
                            val message = Message()
                            message.obj = resultStr
                            handler.sendMessage(message)
                        } else {
                            val resultNote = jsonObject.getString("resultNote")
                            ToastUtil.showToast(resultNote)
                        }
                    }
                } else {
                    // Closes the unread body so the connection is released.
                    response.close()
                    ThreadUtil.runOnMainThread(Runnable { ToastUtil.showTopSnackBar(activity, response.message()) })
                }
            }
        })
    }
}
