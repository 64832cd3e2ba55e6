/*
 * Loads images with Glide through one shared path. glideLoad uses a color for both placeholder and
 * error image, and glideHeaderLoad crops to a circle with another color.
 */
package com.dorrivik.xigangdachaoshi.app.util

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dorrivik.xigangdachaoshi.R

/**
 * 图片加载：商品图和头像
 */
object GlideUtil {

    fun glideLoad(context: Context?, url: String?, iv: ImageView?) {
        load(context, url, iv, RequestOptions().placeholder(R.color.tabBackground).error(R.color.tabBackground))
    }

    fun glideHeaderLoad(context: Context?, url: String?, iv: ImageView?) {
        // The placeholder and error use the same color, so a failed avatar looks like one still
        // loading.
        load(context, url, iv, RequestOptions().circleCrop().placeholder(R.color.line).error(R.color.line))
    }

    private fun load(context: Context?, url: String?, iv: ImageView?, options: RequestOptions) {
        // A null context or view leaves nothing to load into, so the call does nothing.
        if (context == null || iv == null) return
        // 页面已销毁时 Glide 会抛异常
        if (context is Activity && (context.isFinishing || context.isDestroyed)) return
        Glide.with(context).load(url).apply(options).into(iv)
    }
}
