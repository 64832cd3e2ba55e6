/*
 * Item animation that scales a view from a start size back to full size, the same way for both
 * scroll directions.
 */
package com.dorrivik.xigangdachaoshi.app.base.animators

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * 缩放进入效果
 */
class ScaleInItemAnimator(
        private val from: Float = 0.5f, private val duration: Long = 300,
        /**
         * 插值器
         */
        private val interpolator: TimeInterpolator = LinearInterpolator()
) : ItemAnimator {

    /**
     * Both directions play the same scale: the view jumps to `from` and grows back to full size.
     */
    override fun scrollUpAnim(v: View) {
        scaleIn(v)
    }

    override fun scrollDownAnim(v: View) {
        scaleIn(v)
    }

    private fun scaleIn(v: View) {
        val set = AnimatorSet()
        // With the defaults, scaleX and scaleY run together from 0.5 to 1 over 300 ms at a linear
        // rate; each call starts a new set.
        set.playTogether(
                ObjectAnimator.ofFloat(v, "scaleX", from, 1f),
                ObjectAnimator.ofFloat(v, "scaleY", from, 1f)
        )
        set.duration = duration
        set.interpolator = interpolator
        set.start()
    }
}
