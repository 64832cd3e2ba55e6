/*
 * Both methods post to the main thread via ThreadUtil. The plain toast uses the application
 * instance, and the top one falls back to it when the activity is null.
 */
package com.dorrivik.xigangdachaoshi.app.util

import android.app.Activity
import android.view.Gravity
import android.widget.Toast
import com.dorrivik.xigangdachaoshi.MyApplication

/**
 * 提示：子线程调用时切回主线程
 */
object ToastUtil {

    fun showToast(msg: String?) {
        ThreadUtil.runOnMainThread(Runnable {
            Toast.makeText(MyApplication.getInstance(), msg, Toast.LENGTH_SHORT).show()
        })
    }

    /** 在页面顶部显示一条短提示；没有页面时用普通吐司 */
    fun showTopSnackBar(activity: Activity?, msg: String?) {
        if (activity == null) {
            showToast(msg)
            return
        }
        ThreadUtil.runOnMainThread(Runnable {
            val toast = Toast.makeText(activity.applicationContext, msg, Toast.LENGTH_SHORT)
            // 56 dp in pixels: at density 3.0 the toast sits 168 px below the top.
            val top = (56 * activity.resources.displayMetrics.density).toInt()
            toast.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, top)
            toast.show()
        })
    }
}
