package com.dorrivik.xigangdachaoshi.app.ui.shouye.adapter

import android.content.Context
import android.support.v7.widget.GridLayoutManager

/**
 * 网格布局管理器：按内容测量出全部行，列表本身不再滚动（放在 ViewPager 页面或滚动布局里用）
 */
class FullyGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {

    // The RecyclerView measures itself from its laid-out rows, so a wrap_content list is as tall
    // as all of them.
    override fun isAutoMeasureEnabled(): Boolean = true

    // The rows scroll with the page around them, never inside the list.
    override fun canScrollVertically(): Boolean = false
}
