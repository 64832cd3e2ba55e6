/*
 * addDisplayItem and clearList replace the names and call render, which rebuilds every row of four
 * cells; setArrow then hides the rows past displayRows while the arrow points down. isArrowDown
 * survives a render, so the folded state carries over to new names, and a click also scrolls the
 * attached list to the top.
 */
package com.dorrivik.xigangdachaoshi.app.customview

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.dorrivik.xigangdachaoshi.R

/**
 * 二级分类筛选条：分类名按行排列，右侧箭头展开/收起。
 * 箭头朝下时只显示前 n 行，朝上时显示全部；点击分类名回调其位置。
 */
class FloorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface FloorViewOnclick {
        fun floorViewOPosition(position: Int)
    }

    private val columns = 4
    private val density = context.resources.displayMetrics.density
    private val rowsLayout = LinearLayout(context)
    private val arrow = ImageView(context)
    private val names = ArrayList<String>()
    private var displayRows = 1
    private var selected = -1
    private var floorViewOnclick: FloorViewOnclick? = null
    private var recyclerView: RecyclerView? = null

    /** 箭头朝下（收起） */
    var isArrowDown = true

    init {
        orientation = HORIZONTAL
        rowsLayout.orientation = VERTICAL
        // The rows take all the width the 36 dp arrow leaves, by weight.
        addView(rowsLayout, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        val size = (36 * density).toInt()
        val pad = (10 * density).toInt()
        arrow.setPadding(pad, pad, pad, pad)
        arrow.setImageResource(R.drawable.ic_menu_down)
        arrow.setOnClickListener { setArrow(!isArrowDown) }
        addView(arrow, LayoutParams(size, size))
    }

    fun setFloorViewOnclick(l: FloorViewOnclick) {
        floorViewOnclick = l
    }

    /** 商品列表：选了分类后回到顶部 */
    fun setRecyclerView(rv: RecyclerView, layoutManager: VirtualLayoutManager) {
        // Only the list is kept; a click on a name scrolls it to position 0.
        recyclerView = rv
    }

    fun clearList() {
        names.clear()
        // -1 means no name is selected, so every cell gets the plain text color.
        selected = -1
        render()
    }

    /** 显示这些分类名，收起时显示 rows 行 */
    fun addDisplayItem(list: ArrayList<String>, rows: Int) {
        names.clear()
        names.addAll(list)
        // Rows below 1 become 1; a new list also clears the selection.
        displayRows = Math.max(1, rows)
        selected = -1
        render()
    }

    /** true：箭头朝下并收起；false：箭头朝上并展开 */
    fun setArrow(down: Boolean) {
        isArrowDown = down
        arrow.setImageResource(if (down) R.drawable.ic_menu_down else R.drawable.ic_menu_up)
        for (i in 0 until rowsLayout.childCount) {
            // With displayRows 1 and three rows, folding hides rows 1 and 2; unfolding shows all
            // of them.
            rowsLayout.getChildAt(i).visibility = if (down && i >= displayRows) View.GONE else View.VISIBLE
        }
    }

    private fun render() {
        rowsLayout.removeAllViews()
        var row: LinearLayout? = null
        for (i in names.indices) {
            // A new row starts at every multiple of columns, so a row exists before the first cell
            // is added.
            if (i % columns == 0) {
                row = LinearLayout(context)
                row.orientation = HORIZONTAL
                rowsLayout.addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            }
            row!!.addView(cell(i), LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        // fill the last row so the cells keep their width
        val rest = if (names.size % columns == 0) 0 else columns - names.size % columns
        for (i in 0 until rest) row?.addView(View(context), LayoutParams(0, 0, 1f))
        // The arrow shows only when some names fall past the folded rows, e.g. 5 names with 1 row;
        // INVISIBLE keeps its space so the rows do not widen.
        arrow.visibility = if (names.size > displayRows * columns) View.VISIBLE else View.INVISIBLE
        setArrow(isArrowDown)
    }

    private fun cell(position: Int): TextView {
        val tv = TextView(context)
        val pad = (8 * density).toInt()
        tv.setPadding(pad / 2, pad, pad / 2, pad)
        tv.gravity = Gravity.CENTER
        tv.textSize = 13f
        tv.setSingleLine()
        tv.ellipsize = TextUtils.TruncateAt.END
        tv.text = names[position]
        tv.setTextColor(ContextCompat.getColor(context, if (position == selected) R.color.colorTheme else R.color.colorTabText))
        tv.setOnClickListener {
            selected = position
            // Cells are matched by r * columns + c, which equals their name index because every
            // row before the last holds exactly columns cells; blank fillers are not TextViews and
            // are skipped.
            for (r in 0 until rowsLayout.childCount) {
                val rowView = rowsLayout.getChildAt(r) as LinearLayout
                for (c in 0 until rowView.childCount) {
                    val child = rowView.getChildAt(c)
                    if (child is TextView) child.setTextColor(ContextCompat.getColor(context,
                        if (r * columns + c == selected) R.color.colorTheme else R.color.colorTabText))
                }
            }
            recyclerView?.scrollToPosition(0)
            floorViewOnclick?.floorViewOPosition(position)
        }
        return tv
    }
}
