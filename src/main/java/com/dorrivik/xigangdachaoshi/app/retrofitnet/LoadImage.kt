/*
 * Exposes two data-binding adapters, one for ordinary images and one for header images. Each hands
 * the ImageView's context, a possibly null URL and the view to GlideUtil.
 */
package com.dorrivik.xigangdachaoshi.app.retrofitnet

import android.databinding.BindingAdapter
import android.widget.ImageView

import com.dorrivik.xigangdachaoshi.app.util.GlideUtil

/**
 * 通过Databinding加载网络图片
 */

object LoadImage {
    @BindingAdapter(value = ["bind:imageUrl"])
    @JvmStatic
    fun loadImage(imageView: ImageView, url: String?) {
        GlideUtil.glideLoad(imageView.context, url, imageView)
    }

    @BindingAdapter(value = ["bind:imageHeaderUrl"])
    @JvmStatic
    fun loadHeaderImage(imageView: ImageView, url: String?) {
        GlideUtil.glideHeaderLoad(imageView.context, url, imageView)
    }
}
