/*
 * Shows image URLs in a full-screen black dialog that holds a pager. The adapter makes one image
 * view per page when the pager asks for it, loads the image with Glide and removes the view when
 * the page is dropped. A tap on any image closes the dialog.
 */
package com.dorrivik.xigangdachaoshi.app.util

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * 查看大图：全屏左右滑动，点击关闭
 */
object SeePhotoViewUtil {

    fun toPhotoView(context: Context, urls: ArrayList<String>, position: Int) {
        // Returning on an empty list also keeps the clamp below from getting the invalid range 0
        // to -1.
        if (urls.isEmpty()) return
        val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val pager = ViewPager(context)
        pager.setBackgroundColor(Color.BLACK)
        pager.adapter = object : PagerAdapter() {
            override fun getCount(): Int = urls.size

            override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

            override fun instantiateItem(container: ViewGroup, pos: Int): Any {
                val iv = ImageView(context)
                iv.scaleType = ImageView.ScaleType.FIT_CENTER
                iv.setOnClickListener { dialog.dismiss() }
                Glide.with(context).load(urls[pos]).into(iv)
                container.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                return iv
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }
        }
        // With 3 URLs, position 5 opens page 2 and -1 opens page 0.
        pager.currentItem = position.coerceIn(0, urls.size - 1)
        dialog.setContentView(pager)
        dialog.show()
    }
}
