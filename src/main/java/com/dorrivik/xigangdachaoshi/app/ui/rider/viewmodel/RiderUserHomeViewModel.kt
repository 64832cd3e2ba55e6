/*
 * Loads the rider's profile for the home screen and lets the rider change the avatar. getInfo
 * requests riderInfo for StaticUtil.uid and shows the avatar, name, rating and today's and this
 * month's figures on bind. It also caches the balance and exchange rate in StaticUtil. changeHead
 * sends a new avatar URL and confirms success with a snackbar.
 */
package com.dorrivik.xigangdachaoshi.app.ui.rider.viewmodel

import com.google.gson.Gson
import com.dorrivik.xigangdachaoshi.app.base.BaseViewModel
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleCompose
import com.dorrivik.xigangdachaoshi.app.retrofitnet.SingleObserverInterface
import com.dorrivik.xigangdachaoshi.app.retrofitnet.exception.async
import com.dorrivik.xigangdachaoshi.app.ui.rider.model.RiderModel
import com.dorrivik.xigangdachaoshi.app.util.GlideUtil
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil
import com.dorrivik.xigangdachaoshi.app.util.ToastUtil
import com.dorrivik.xigangdachaoshi.databinding.ActivityHomeUserRiderBinding
import io.reactivex.functions.Consumer

class RiderUserHomeViewModel: BaseViewModel(){
    var bind: ActivityHomeUserRiderBinding? = null

    /**
     * 骑手信息
     */
    fun getInfo(){
        val map = HashMap<String, Any>()
        map["cmd"] = "riderInfo"//类型
        map["uid"] = StaticUtil.uid
        retrofit.getData(Gson().toJson(map))
                .async()
                .compose(SingleCompose.compose(object : SingleObserverInterface {
                    override fun onSuccess(msg: String) {
                        val fromJson = Gson().fromJson(msg, RiderModel::class.java)
                        GlideUtil.glideHeaderLoad(activity, fromJson.icon, bind?.ivHead)
                        // Balance and rate go into shared static state, where code outside this
                        // class can read them.
                        StaticUtil.uBalance = fromJson.balance
                        StaticUtil.exchangeRate = fromJson.rate
                        bind?.tvName?.text = fromJson.name
                        // The label is a String literal joined by concatenation, so a null
                        // favorableRate would show as the text "null".
                        bind?.tvHpl?.text = "好评率：" + fromJson.favorableRate
                        // StaticUtil.money is joined directly in front of the income value with no
                        // separator; the month figure below is built the same way.
                        bind?.tvTodayMoney?.text = StaticUtil.money + fromJson.jrIncome
                        bind?.tvTodayOrders?.text = fromJson.jrOrder
                        bind?.tvMonthMoney?.text = StaticUtil.money + fromJson.byIncome
                    }
                }, activity))?.subscribe(Consumer {
                }, Consumer {
                })
    }

    /**
     * 修改头像
     * @param headUrl 头像地址
     */
    fun changeHead(headUrl: String) {
        val map = HashMap<String, Any>()
        map["cmd"] = "updateRiderIcon"//类型
        map["uid"] = StaticUtil.uid
        map["url"] = headUrl//头像地址

        retrofit.getData(Gson().toJson(map))
                .async()
                .compose(SingleCompose.compose(object : SingleObserverInterface {
                    override fun onSuccess(msg: String) {
                        // The avatar view is not changed here; the new image appears only after
                        // getInfo runs again or the caller sets it.
                        ToastUtil.showTopSnackBar(activity, "修改成功！")
                    }
                }, activity))?.subscribe(Consumer {
                }, Consumer {
                })
    }
}
