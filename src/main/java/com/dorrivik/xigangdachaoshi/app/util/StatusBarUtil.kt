/*
 * Colors the status bar from Android 5.0 up. Both methods clear the translucent flag and let the
 * window draw the bar background so the set color shows; below 5.0 they return without changing
 * anything.
 */
package com.dorrivik.xigangdachaoshi.app.util

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager

object StatusBarUtil {

    /** 状态栏纯色，不加半透明遮罩 */
    fun setColorNoTranslucent(activity: Activity, color: Int) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
    }

    /** 沉浸式：内容延伸到状态栏下，状态栏按 alpha 透明 */
    fun immersiveStatusBar(activity: Activity, alpha: Float) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // Content is laid out under the status bar, and the OR keeps the other flags.
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        // Black with the given opacity: alpha 0.5 gives 127 of 255.
        window.statusBarColor = Color.argb((alpha * 255).toInt(), 0, 0, 0)
    }
}
