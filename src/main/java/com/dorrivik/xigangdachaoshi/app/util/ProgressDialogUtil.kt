/*
 * Keeps at most one loading dialog in one static field: show first dismisses the previous one, and
 * dismiss empties the field before closing it.
 */
package com.dorrivik.xigangdachaoshi.app.util

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ProgressDialog

/**
 * 加载框：同一时间只有一个
 */
@SuppressLint("StaticFieldLeak")
object ProgressDialogUtil {
    private var dialog: ProgressDialog? = null

    fun showProgressDialog(activity: Activity) {
        dismissDialog()
        // A finishing activity gets no dialog, and by this point the old one is already gone.
        if (activity.isFinishing) return
        dialog = ProgressDialog(activity).apply {
            setMessage("加载中...")
            setCanceledOnTouchOutside(false)
            show()
        }
    }

    /** 可重复调用 */
    fun dismissDialog() {
        val d = dialog ?: return
        dialog = null
        try {
            if (d.isShowing) d.dismiss()
        } catch (e: IllegalArgumentException) {
            // 所在页面已关闭
        }
    }
}
