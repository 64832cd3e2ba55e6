/*
 * ORs the light-status-bar flag into the decor view's existing flags so status-bar text and icons
 * turn dark; below Android 6.0 nothing is changed.
 */
package com.dorrivik.xigangdachaoshi.app.util

import android.app.Activity
import android.os.Build
import android.view.View

object StatusBarBlackWordUtil {

    /** 状态栏黑色字体（6.0 及以上），成功返回 true */
    fun StatusBarLightMode(activity: Activity): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return false
        val decor = activity.window.decorView
        decor.systemUiVisibility = decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        return true
    }
}
