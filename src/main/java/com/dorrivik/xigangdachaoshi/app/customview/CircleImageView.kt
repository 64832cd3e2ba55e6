/*
 * onDraw gets a bitmap from toBitmap, scales and centers it with a shader matrix, and paints one
 * circle with a BitmapShader; ImageView's own drawing is not called. Drawables other than
 * BitmapDrawable are rendered once into a bitmap cached by drawable object.
 */
package com.dorrivik.xigangdachaoshi.app.customview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView

/**
 * 圆形图片（头像）：图片居中裁剪后按圆形显示
 */
class CircleImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val shaderMatrix = Matrix()
    private var cachedDrawable: Drawable? = null
    private var bitmap: Bitmap? = null

    override fun onDraw(canvas: Canvas) {
        val d = drawable ?: return
        val w = width - paddingLeft - paddingRight
        val h = height - paddingTop - paddingBottom
        // A content box left empty by the padding draws nothing.
        if (w <= 0 || h <= 0) return
        val bmp = toBitmap(d, w, h) ?: return
        // center crop into the content box
        val scale = Math.max(w.toFloat() / bmp.width, h.toFloat() / bmp.height)
        // Example: a 100x100 box and a 200x100 bitmap give scale max(0.5, 1) = 1, and x shifts by
        // (100 - 200) / 2 = -50, so the middle of the bitmap fills the box.
        shaderMatrix.setScale(scale, scale)
        shaderMatrix.postTranslate(
            paddingLeft + (w - bmp.width * scale) / 2f,
            paddingTop + (h - bmp.height * scale) / 2f
        )
        val shader = BitmapShader(bmp, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        shader.setLocalMatrix(shaderMatrix)
        paint.shader = shader
        // The radius is half the shorter side, so a non-square box gets a circle centered in it.
        canvas.drawCircle(paddingLeft + w / 2f, paddingTop + h / 2f, Math.min(w, h) / 2f, paint)
    }

    private fun toBitmap(d: Drawable, w: Int, h: Int): Bitmap? {
        if (d is BitmapDrawable) return d.bitmap
        if (d === cachedDrawable && bitmap != null) return bitmap
        // A size of 0 or less, as drawables without an intrinsic size report, falls back to the
        // content box size.
        val bw = if (d.intrinsicWidth > 0) d.intrinsicWidth else w
        val bh = if (d.intrinsicHeight > 0) d.intrinsicHeight else h
        val bmp = Bitmap.createBitmap(bw, bh, Bitmap.Config.ARGB_8888)
        val c = Canvas(bmp)
        val old = d.copyBounds()
        d.setBounds(0, 0, bw, bh)
        d.draw(c)
        // Restoring the bounds leaves the drawable placed as the view had it.
        d.bounds = old
        cachedDrawable = d
        bitmap = bmp
        return bmp
    }
}
