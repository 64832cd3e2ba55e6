/*
 * Text and icon helpers for EditText and TextView. The two readers return trimmed text, and the
 * three setDrawable functions put one compound icon on a chosen side through drawable(), clearing
 * the other three sides.
 */
package com.dorrivik.xigangdachaoshi.app.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.widget.EditText
import android.widget.TextView

object AbStrUtil {

    fun etTostr(et: EditText): String = et.text.toString().trim()

    fun tvTostr(tv: TextView): String = tv.text.toString().trim()

    /** resId 为 -1 时去掉图标 */
    fun setDrawableLeft(context: Context, resId: Int, tv: TextView, padding: Int) {
        val d = drawable(context, resId)
        // setCompoundDrawables uses the drawable's own bounds, which drawable() has set to its
        // intrinsic size; unset bounds are empty and draw nothing.
        tv.setCompoundDrawables(d, null, null, null)
        tv.compoundDrawablePadding = padding
    }

    fun setDrawableRight(context: Context, resId: Int, tv: TextView, padding: Int) {
        val d = drawable(context, resId)
        tv.setCompoundDrawables(null, null, d, null)
        tv.compoundDrawablePadding = padding
    }

    fun setDrawableTop(context: Context, resId: Int, tv: TextView, padding: Int) {
        val d = drawable(context, resId)
        tv.setCompoundDrawables(null, d, null, null)
        tv.compoundDrawablePadding = padding
    }

    private fun drawable(context: Context, resId: Int): Drawable? {
        // A resId of -1 means no icon, so the side is cleared.
        if (resId == -1) return null
        val d = ContextCompat.getDrawable(context, resId) ?: return null
        d.setBounds(0, 0, d.intrinsicWidth, d.intrinsicHeight)
        return d
    }
}
