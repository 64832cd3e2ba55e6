/*
 * A home-page category cell that inflates item_shouye_menu and, through setData, shows a category
 * name and icon.
 */
package com.dorrivik.xigangdachaoshi.app.ui.shouye.widget

import android.content.Context
import android.view.View
import android.widget.RelativeLayout

import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.ui.shouye.model.ShouYeModel
import com.dorrivik.xigangdachaoshi.app.util.GlideUtil

import kotlinx.android.synthetic.main.item_shouye_menu.view.*

class ShouYeMenuItemView : RelativeLayout {


    constructor(context: Context) : super(context) {
        View.inflate(getContext(), R.layout.item_shouye_menu, this)
    }

    fun setData(bean: ShouYeModel.categoryModel, position: Int) {

        // Only even positions are bound: position 4 sets text0 and image0, while position 3 leaves
        // the layout as inflated.
        if (position % 2 == 0) {
            text0.text = bean.name
            GlideUtil.glideLoad(context, bean.icon, image0)
        }
    }


}
