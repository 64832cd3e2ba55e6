/*
 * Image loader for the nine-grid view that loads each url into its ImageView with Glide.
 */
package com.dorrivik.xigangdachaoshi.app.imageloader

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.lzy.ninegrid.NineGridView

/**
 * 九宫格图片加载
 */
class ImageLoader : NineGridView.ImageLoader {

    override fun onDisplayImage(context: Context, imageView: ImageView, url: String) {
        Glide.with(context).load(url).into(imageView)
    }

    /**
     * Returning null offers no cached bitmap to the grid.
     */
    override fun getCacheImage(url: String): Bitmap? = null
}
