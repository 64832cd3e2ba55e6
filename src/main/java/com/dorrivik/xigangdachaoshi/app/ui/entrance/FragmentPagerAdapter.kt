/*
 * Serves a fixed list of fragments to a ViewPager by index. Page titles are optional and can only
 * be supplied through the secondary constructor.
 */
package com.dorrivik.xigangdachaoshi.app.ui.entrance

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager

class FragmentPagerAdapter(fm : FragmentManager, fragmentLst: List<Fragment>) :
    android.support.v4.app.FragmentPagerAdapter(fm) {
    private var fragmentLst: List<Fragment>? = fragmentLst
    private var list_Title: List<String>? = null
    constructor(fm : FragmentManager, fragmentLst: List<Fragment>, list_Title: List<String>):this(fm,fragmentLst){
        this.list_Title = list_Title
    }

    override fun getItem(position: Int): Fragment {
        return fragmentLst!![position]
    }

    override fun getCount(): Int {
        return fragmentLst!!.size
    }

    /**
     * This needs the titled constructor and one title per position; with the two-argument
     * constructor list_Title stays null and !! throws.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return list_Title!![position]
    }
}
