/*
 * Base PagerAdapter whose pages are plain Views: subclasses build each page in getView, and
 * instantiateItem adds that View to the container and returns it as the page key.
 */
package com.dorrivik.xigangdachaoshi.app.ui.shouye.adapter

import android.support.v4.view.PagerAdapter
import android.view.View
import android.view.ViewGroup

abstract class DynamicPagerAdapter : PagerAdapter() {
    /**
     * 这里一个欺骗View root是为了生成layout所对应的view
     * root必须不为null,否则layoutPrams无效
     */
    abstract fun getView(container: ViewGroup, position: Int): View

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    /**
     * Keeps PagerAdapter's default answer, which reports every page as unchanged after a data
     * change.
     */
    override fun getItemPosition(`object`: Any): Int {
        return super.getItemPosition(`object`)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val v = getView(container, position)
        container.addView(v)
        return v
    }

    /**
     * The key returned by instantiateItem is the page View itself, so an identity check is enough.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }
}
