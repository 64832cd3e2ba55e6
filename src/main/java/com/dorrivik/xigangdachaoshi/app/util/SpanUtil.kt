/*
 * Colors one character range of a string and sets the spanned result on a text view.
 */
package com.dorrivik.xigangdachaoshi.app.util

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView

/**
 * 文字部分变色
 */
class SpanUtil(private val context: Context) {

    /** text 的 [start, end) 显示为 color */
    fun setColorSpan(color: Int, text: String, start: Int, end: Int, tv: TextView) {
        val span = SpannableString(text)
        // With this flag, text later inserted at either edge of the range is not colored.
        span.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv.text = span
    }
}
