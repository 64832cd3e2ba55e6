/*
 * A RelativeLayout that inflates item_evaluate_image into itself when built, and setData loads a
 * URL into its image view through GlideUtil, which skips finishing activities. It has only the
 * Context constructor.
 */
package com.dorrivik.xigangdachaoshi.app.ui.shouye.widget

import android.content.Context
import android.view.View
import android.widget.RelativeLayout

import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.util.GlideUtil

import kotlinx.android.synthetic.main.item_evaluate_image.view.*

/**
 * 评价图片条目：一张图片
 */
class ImageItemView : RelativeLayout {

    constructor(context: Context) : super(context) {
        View.inflate(getContext(), R.layout.item_evaluate_image, this)
    }

    fun setData(url: String) {
        GlideUtil.glideLoad(context, url, image)
    }
}
