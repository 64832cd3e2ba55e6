/*
 * Banner image loader that sets the RoundImageView's corner radius to 0 before Glide loads the
 * path, giving square corners.
 */
package com.dorrivik.xigangdachaoshi.app.util

import android.content.Context
import com.bumptech.glide.Glide
import com.youth.banner.RoundImageView
import com.youth.banner.loader.ImageLoader

/**
 * 轮播图加载（直角）
 */
class GlideImageLoader : ImageLoader() {
    override fun displayImage(context: Context, path: Any?, imageView: RoundImageView) {
        imageView.cornerRadius = 0f
        Glide.with(context).load(path).into(imageView)
    }
}
