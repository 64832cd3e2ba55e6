package com.dorrivik.xigangdachaoshi.app.base.animators

import android.view.View

/**
 *  显示隐藏动画效果
 */
interface ItemAnimator {
    /**
     * 向上滑出效果
     * @param v 执行动画的v
     */
    fun scrollUpAnim(v: View)

    /**
     * 向下滑出效果
     * @param v 执行动画的v
     */
    fun scrollDownAnim(v: View)
}
