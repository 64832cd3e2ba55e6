/*
 * Runs a two-second splash countdown that, once started, chooses the next screen from shared
 * preferences. If "isFirst" is unset or false, it opens WelComeActivity. Otherwise the stored
 * "userType" saved at sign-in decides between RiderHomeActivity and MainActivity.
 */
package com.dorrivik.xigangdachaoshi.app.ui.entrance.viewmodel

import android.os.CountDownTimer

import com.dorrivik.xigangdachaoshi.MyApplication
import com.dorrivik.xigangdachaoshi.app.base.BaseViewModel
import com.dorrivik.xigangdachaoshi.app.ui.MainActivity
import com.dorrivik.xigangdachaoshi.app.ui.entrance.WelComeActivity
import com.dorrivik.xigangdachaoshi.app.ui.rider.RiderHomeActivity
import com.dorrivik.xigangdachaoshi.app.util.SharedPreferencesUtil
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil
import com.dorrivik.xigangdachaoshi.app.util.StringUtil

/**
 * 启动欢迎页ViewModel
 */
class StartupPageViewModel : BaseViewModel() {

    /**
     * 页面停留一定时间后跳转
     */
    val timer: CountDownTimer = object : CountDownTimer(2000, 1000) {

        // The 1000 ms tick interval is unused; only the end of the 2000 ms run matters.
        override fun onTick(millisUntilFinished: Long) {

        }

        override fun onFinish() {
            if (!SharedPreferencesUtil.getSharePreBoolean(activity, "isFirst")) {
                MyApplication.openActivity(activity, WelComeActivity::class.java)
                activity?.finish()
            } else {
                if (!StringUtil.isEmpty(SharedPreferencesUtil.getSharePreStr(activity, "userType"))) {
                    if (SharedPreferencesUtil.getSharePreStr(activity, "userType") == "1") {
                        // When isNoSign returns true, no screen is opened here, yet the splash
                        // still finishes below.
                        if (!StaticUtil.isNoSign(activity!!)) {
                            MyApplication.openActivity(activity, RiderHomeActivity::class.java)
                        }
                    } else {
                        MyApplication.openActivity(activity, MainActivity::class.java)
                    }
                } else {
                    // An empty "userType", meaning no prior sign-in, also lands on MainActivity.
                    MyApplication.openActivity(activity, MainActivity::class.java)
                }
                activity?.finish()
            }
        }
    }


}
