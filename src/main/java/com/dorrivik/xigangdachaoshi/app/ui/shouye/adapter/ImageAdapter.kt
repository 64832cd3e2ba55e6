/*
 * Fills ImageItemView rows from a list of plain strings; refreshItemView passes only the string,
 * not the position, and getitemView builds each row from the context.
 */
package com.dorrivik.xigangdachaoshi.app.ui.shouye.adapter

import android.content.Context

import com.dorrivik.xigangdachaoshi.app.base.BaseListAdapter
import com.dorrivik.xigangdachaoshi.app.ui.shouye.widget.ImageItemView

/**轮播图适配器*/
class ImageAdapter : BaseListAdapter<String, ImageItemView>() {

    override fun refreshItemView(view: ImageItemView, itembean: String, position: Int) {
        view.setData(itembean)
    }

    override fun getitemView(context: Context): ImageItemView {
        return ImageItemView(context)
    }
}
