/*
 * A RelativeLayout row that inflates item_shouye_menu into itself once, then on each setData
 * writes the category name into text0 and loads its icon into a CircleImageView through GlideUtil.
 */
package com.dorrivik.xigangdachaoshi.app.ui.shouye.adapter

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.customview.CircleImageView
import com.dorrivik.xigangdachaoshi.app.ui.shouye.model.ShouYeModel
import com.dorrivik.xigangdachaoshi.app.util.GlideUtil

//首页菜单Item
class ShouYeMenuItemView : RelativeLayout {
    constructor(context: Context) : super(context)

    /**
     * Runs as part of construction, so the child views exist before any setData call looks them
     * up.
     */
    init {
        View.inflate(getContext(), R.layout.item_shouye_menu, this)
    }

    /**
     * Views are found by id on every call, and the position is accepted but not used.
     */
    fun setData(bean: ShouYeModel.categoryModel, position: Int) {
        findViewById<TextView>(R.id.text0).text = bean.name
        GlideUtil.glideLoad(getContext(), bean.icon, findViewById<CircleImageView>(R.id.image0))
    }
}
