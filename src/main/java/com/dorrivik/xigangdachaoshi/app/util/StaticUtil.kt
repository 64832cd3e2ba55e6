/*
 * Holds the signed-in user's id, phone, type, area code, balance, exchange rate and location as
 * mutable process-wide fields, plus fixed constants and the agreement page address built from
 * RetrofitUtil.url. isNoSign treats an empty uid as signed out and opens the sign-in screen.
 */
package com.dorrivik.xigangdachaoshi.app.util

import android.content.Context
import android.os.Bundle
import com.dorrivik.xigangdachaoshi.MyApplication
import com.dorrivik.xigangdachaoshi.app.retrofitnet.RetrofitUtil
import com.dorrivik.xigangdachaoshi.app.ui.entrance.SignInActivity

/**
 * 全局数据：登录信息、位置、汇率和常量
 */
object StaticUtil {
    @JvmField
    var uid = ""
    @JvmField
    var phone = ""
    @JvmField
    var usertype = ""//0用户 1骑手
    @JvmField
    var areaCode = ""
    @JvmField
    var uBalance = "0"//余额
    @JvmField
    var exchangeRate = ""//汇率
    @JvmField
    var lat = 0.0
    @JvmField
    var lng = 0.0

    const val money = "＄"//金额前缀（美元）

    const val beecloud_Appid = "YOUR_BEECLOUD_APP_ID"
    const val beecloud_AppSecret = "YOUR_BEECLOUD_APP_SECRET"
    const val weixin_Appid = "YOUR_WEIXIN_APP_ID"

    /** 用户协议 */
    val xieyiUrl: String
        get() = RetrofitUtil.url + "xigangshop/h5/agreement"

    fun getUid(): String = uid

    fun getLat(): Double = lat

    /**
     * 未登录时打开登录页（flag 0）并返回 true
     */
    fun isNoSign(context: Context): Boolean {
        if (!StringUtil.isEmpty(uid)) return false
        val bundle = Bundle()
        bundle.putInt("flag", 0)
        MyApplication.openActivity(context, SignInActivity::class.java, bundle)
        return true
    }
}
