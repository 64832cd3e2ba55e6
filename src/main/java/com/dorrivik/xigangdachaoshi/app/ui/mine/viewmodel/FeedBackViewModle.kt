/*
 * Sends the user's feedback text to the server as a JSON command, and when the request succeeds
 * shows a top snackbar and closes the current activity; the two consumers passed to subscribe do
 * nothing.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine.viewmodel

import com.google.gson.Gson
import com.dorrivik.xigangdachaoshi.app.base.BaseViewModel
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleCompose
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleObserverInterface
import com.dorrivik.xigangdachaoshi.app.retrofitnet.exception.async
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil
import com.dorrivik.xigangdachaoshi.app.util.ToastUtil
import io.reactivex.functions.Consumer

class FeedBackViewModle:BaseViewModel(){

    fun saveFeedback(content:String){
        // The request body is this map serialized by Gson, where cmd names the server action.
        val hashMap=HashMap<String,Any?>()
        hashMap["cmd"]="saveFeedback"
        hashMap["uid"]=StaticUtil.uid
        hashMap["content"]=content

        retrofit.getData(Gson().toJson(hashMap)).async().compose(SingleCompose.compose(object : SingleObserverInterface {
            override fun onSuccess(response: String) {
                ToastUtil.showTopSnackBar(activity,"成功！")
                // activity!! throws if the view model holds no activity when the response arrives.
                activity!!.finish()
            }
        },activity)).subscribe(Consumer {  }, Consumer {  })
    }

}
