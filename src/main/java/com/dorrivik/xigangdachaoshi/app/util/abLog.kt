/*
 * Passes error lines to Log.e only while isDebug is true; a null message is logged as "null".
 */
package com.dorrivik.xigangdachaoshi.app.util

import android.util.Log

/**
 * 日志，isDebug 为 false 时不输出
 */
object abLog {
    var isDebug = true

    fun e(tag: String, msg: String?) {
        if (isDebug) Log.e(tag, msg ?: "null")
    }
}
