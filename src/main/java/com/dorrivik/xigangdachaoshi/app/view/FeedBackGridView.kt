/*
 * Measures with an AT_MOST height of Int.MAX_VALUE shr 2, so the grid grows to fit every row
 * instead of scrolling; the shift keeps the size within the spec's size bits.
 */
package com.dorrivik.xigangdachaoshi.app.view

import android.content.Context
import android.util.AttributeSet
import android.widget.GridView

/**
 * 显示全部图片的 GridView（嵌套在 ScrollView 中使用）
 */
class FeedBackGridView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : GridView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST))
    }
}
