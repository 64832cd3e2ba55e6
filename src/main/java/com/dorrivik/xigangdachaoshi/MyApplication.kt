/*
 * Restores the saved login fields into StaticUtil when the process starts, starts push, and keeps
 * the one Application instance for static access. The companion builds an Intent for a screen
 * class, copies in an optional Bundle and starts it, either plainly or for a result. aboutUSUrl is
 * rebuilt from RetrofitUtil.url on each read, so it follows any change of that url.
 */
package com.dorrivik.xigangdachaoshi

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import cn.jpush.android.api.JPushInterface
import com.dorrivik.xigangdachaoshi.app.retrofitnet.RetrofitUtil
import com.dorrivik.xigangdachaoshi.app.util.SharedPreferencesUtil
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil

class MyApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Set first, since getInstance() before this line throws for an uninitialized lateinit.
        app = this
        // 恢复登录信息，冷启动后 isNoSign 等判断才有效
        StaticUtil.uid = SharedPreferencesUtil.getSharePreStr(this, "uid")
        StaticUtil.phone = SharedPreferencesUtil.getSharePreStr(this, "phone")
        StaticUtil.usertype = SharedPreferencesUtil.getSharePreStr(this, "userType")
        StaticUtil.areaCode = SharedPreferencesUtil.getSharePreStr(this, "areaCode")
        //极光推送
        JPushInterface.init(this)
    }

    companion object {
        private lateinit var app: MyApplication

        /** 关于我们 */
        val aboutUSUrl: String
            get() = RetrofitUtil.url + "xigangshop/h5/about"

        fun getInstance(): MyApplication = app

        /**
         * 打开页面；context 不是 Activity 时加 FLAG_ACTIVITY_NEW_TASK
         */
        fun openActivity(context: Context?, cls: Class<*>, bundle: Bundle? = null) {
            // A null context starts nothing and gives no error.
            if (context == null) return
            val intent = Intent(context, cls)
            if (bundle != null) intent.putExtras(bundle)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        fun openActivityForResult(activity: Activity, cls: Class<*>, bundle: Bundle, requestCode: Int) {
            val intent = Intent(activity, cls)
            intent.putExtras(bundle)
            activity.startActivityForResult(intent, requestCode)
        }

        /**
         * Same as the overload above, but without extras.
         */
        fun openActivityForResult(activity: Activity, cls: Class<*>, requestCode: Int) {
            activity.startActivityForResult(Intent(activity, cls), requestCode)
        }
    }
}
