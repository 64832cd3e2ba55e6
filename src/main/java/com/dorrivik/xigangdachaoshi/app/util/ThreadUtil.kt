/*
 * Runs work inline when already on the main thread, and otherwise posts it through one lazily
 * created main-looper handler.
 */
package com.dorrivik.xigangdachaoshi.app.util

import android.os.Handler
import android.os.Looper

object ThreadUtil {
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    /** 在主线程执行：已在主线程则直接执行 */
    fun runOnMainThread(r: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run() else handler.post(r)
    }
}
