/*
 * Draws one dot per ViewPager page in a centered row, using the theme color for the current page
 * and the line color for the others. setViewPager copies the page count and current page once,
 * then hooks a listener that updates current on each page selection and redraws. onMeasure sizes
 * the row from count, and onDraw lays it out. The count is not re-read later, so setViewPager must
 * come after the pager's adapter is set.
 */
package com.dorrivik.xigangdachaoshi.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.View
import com.dorrivik.xigangdachaoshi.R

/**
 * ViewPager 的页码圆点，当前页高亮；只有一页时不显示
 */
class IndicatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Pixels per dp, used to make the 3dp radius and the 8dp spacing between dot centers.
     */
    private val density = context.resources.displayMetrics.density
    private val radius = 3 * density
    private val spacing = 8 * density
    private val normalPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ContextCompat.getColor(context, R.color.line) }
    private val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ContextCompat.getColor(context, R.color.colorTheme) }
    private var viewPager: ViewPager? = null
    private var count = 0
    private var current = 0

    private val listener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            current = position
            invalidate()
        }
    }

    fun setViewPager(vp: ViewPager) {
        // Detaching from the previous pager keeps it from still moving current after a
        // replacement.
        viewPager?.removeOnPageChangeListener(listener)
        viewPager = vp
        // A pager with no adapter gives a count of 0, so nothing is drawn.
        count = vp.adapter?.count ?: 0
        current = vp.currentItem
        vp.addOnPageChangeListener(listener)
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Row width is (count-1)*spacing + 2*radius. At density 2 with 3 pages, radius 6 and
        // spacing 16 give 36 + 2*4 = 44 px, truncated by toInt.
        val w = if (count > 0) (count * 2 * radius + (count - 1) * (spacing - 2 * radius)).toInt() else 0
        val h = (2 * radius).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(
            resolveSize(w + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(h, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        // Zero or one page draws nothing, though onMeasure still reserves room for a single dot.
        if (count <= 1) return
        val total = count * 2 * radius + (count - 1) * (spacing - 2 * radius)
        // x starts at the first dot's center. With a width of 100 and a total of 44, that is 28 +
        // 6 = 34, followed by 50 and 66.
        var x = (width - total) / 2f + radius
        val y = height / 2f
        for (i in 0 until count) {
            canvas.drawCircle(x, y, radius, if (i == current) selectedPaint else normalPaint)
            x += spacing
        }
    }
}
