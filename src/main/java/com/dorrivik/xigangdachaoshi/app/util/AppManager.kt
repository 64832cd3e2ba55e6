/*
 * Holds open activities in a stack. Adding and looking up both first drop any activity that is
 * finishing or destroyed, so getActivity returns only live ones.
 */
package com.dorrivik.xigangdachaoshi.app.util

import android.app.Activity
import java.util.Stack

/**
 * 页面栈
 */
object AppManager {
    private val activityStack = Stack<Activity>()

    fun addActivity(activity: Activity) {
        // 已关闭的页面不再保留
        activityStack.removeAll { it.isFinishing || it.isDestroyed }
        activityStack.add(activity)
    }

    /** 栈中第一个 cls 类型且未关闭的页面，没有时为 null */
    fun getActivity(cls: Class<*>): Activity? {
        activityStack.removeAll { it.isFinishing || it.isDestroyed }
        return activityStack.firstOrNull { it.javaClass == cls }
    }
}
