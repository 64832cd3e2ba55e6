/*
 * Fades an item view in by animating its alpha from the starting value up to 1, using the set
 * duration and interpolator; scrolling up and scrolling down run the same fade.
 */
package com.dorrivik.xigangdachaoshi.app.base.animators

import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * 淡入淡出效果
 */
class AlphaInItemAnimator(
        private val from: Float = 0.0f, private val duration: Long = 500,
        /**
         * 插值器
         */
        private val interpolator: TimeInterpolator = LinearInterpolator()
) : ItemAnimator {


    override fun scrollUpAnim(v: View) {
        // Each call builds a new animator, so the view's alpha restarts at from every time.
        val animator = ObjectAnimator.ofFloat(v, "alpha", from, 1f).setDuration(duration)
        animator.interpolator = interpolator
        animator.start()
    }

    override fun scrollDownAnim(v: View) {
        val animator = ObjectAnimator.ofFloat(v, "alpha", from, 1f).setDuration(duration)
        animator.interpolator = interpolator
        animator.start()
    }
}
