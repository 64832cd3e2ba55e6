/*
 * Gives the list an AT_MOST height of Int.MAX_VALUE shr 2, so it measures tall enough for every
 * item rather than scrolling; the shift keeps the value within the spec's size bits.
 */
package com.dorrivik.xigangdachaoshi.app.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ListView

/**
 * 显示全部条目的 ListView（嵌套在 ScrollView 中使用）
 */
class MyListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ListView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST))
    }
}
