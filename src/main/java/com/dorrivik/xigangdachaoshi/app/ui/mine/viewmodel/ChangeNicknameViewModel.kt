/*
 * Sends the new nickname with StaticUtil.uid as a JSON updateMemberInfo command, and on success
 * shows a snackbar and closes the activity.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine.viewmodel

import com.google.gson.Gson
import com.dorrivik.xigangdachaoshi.app.base.BaseViewModel
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleCompose
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleObserverInterface
import com.dorrivik.xigangdachaoshi.app.retrofitnet.exception.async
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil
import com.dorrivik.xigangdachaoshi.app.util.ToastUtil

/**
 * 修改昵称
 */
class ChangeNicknameViewModel : BaseViewModel() {


    /**
     * 修改信息
     */
    fun updateMemberInfo(nickName: String) {
        // The values are typed Any so the map can take uid as StaticUtil supplies it.
        var map = HashMap<String, Any>()
        map["cmd"] = "updateMemberInfo"
        map["uid"] = StaticUtil.uid
        map["nickName"] = nickName

        retrofit.getData(Gson().toJson(map))
            .async()
            .compose(SingleCompose.compose(object : SingleObserverInterface {
                override fun onSuccess(response: String) {
                    ToastUtil.showTopSnackBar(activity, "修改成功！")

                    // The !! throws if the activity is gone by the time the response arrives.
                    activity!!.finish()
                }
            }, activity))
            .subscribe({}, {})
    }

}
