/*
 * Sends the rider's stored position to the server as a single "updateLngAndLat" command, with no
 * loading dialog; the response and any error are ignored.
 */
package com.dorrivik.xigangdachaoshi.app.ui.rider.viewmodel

import com.google.gson.Gson
import com.dorrivik.xigangdachaoshi.app.base.BaseViewModel
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleCompose
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleObserverInterface
import com.dorrivik.xigangdachaoshi.app.retrofitnet.exception.async
import com.dorrivik.xigangdachaoshi.app.util.SharedPreferencesUtil
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil

import io.reactivex.functions.Consumer

class RiderHomeViewModel: BaseViewModel() {
    // 更新骑手经纬度
    fun updateLngAndLat() {
        val map = HashMap<String, String?>()
        map["cmd"] = "updateLngAndLat"
        map["uid"] = StaticUtil.uid
        // Joined as "lng,lat", for example "116.4,39.9", from strings stored in shared
        // preferences.
        map["lngAndLat"] = SharedPreferencesUtil.getSharePreStr(activity, "lng") + "," +
                SharedPreferencesUtil.getSharePreStr(activity, "lat")

        // Unlike the list requests, this one is not bound to a lifecycle.
        retrofit.getData(Gson().toJson(map))
                .async()
                .compose(SingleCompose.composeNoLoading(object : SingleObserverInterface {
                    override fun onSuccess(response: String) {
                    }
                }, activity))
                .subscribe(Consumer<String> {
                }, Consumer<Throwable> {
                })
    }


}
