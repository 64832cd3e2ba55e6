/*
 * Runs a three-page welcome pager and leaves it for the main screen. init builds one
 * WelComeFragment per page with a "flag" argument of 0, 1 and 2, registers this view model as each
 * page's WelComeNextCallBack, and listens to scroll states so that a further swipe on the last
 * page calls welCome. welCome stores "isFirst" as true, opens MainActivity and finishes the
 * current activity. supportFragmentManager and bind are lateinit and must be assigned before init
 * runs, or init throws.
 */
package com.dorrivik.xigangdachaoshi.app.ui.entrance.viewmodel

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.view.ViewPager
import com.dorrivik.xigangdachaoshi.MyApplication
import com.dorrivik.xigangdachaoshi.app.base.BaseViewModel
import com.dorrivik.xigangdachaoshi.app.ui.MainActivity
import com.dorrivik.xigangdachaoshi.app.ui.entrance.FragmentPagerAdapter
import com.dorrivik.xigangdachaoshi.app.ui.entrance.WelComeFragment
import com.dorrivik.xigangdachaoshi.app.util.SharedPreferencesUtil
import com.dorrivik.xigangdachaoshi.databinding.ActivityWelcomeBinding

class WelComeViewModel : BaseViewModel(),WelComeFragment.WelComeNextCallBack {

    /**
     * Dragging and every idle state set this flag and settling clears it, so the last page only
     * exits when idle arrives with the flag still true.
     */
    private var isState = false
    val list : ArrayList<Fragment> by lazy {
        arrayListOf<Fragment>()
    }

    lateinit var supportFragmentManager: FragmentManager

    lateinit var bind : ActivityWelcomeBinding


    public fun init(){

        for (i in 0..2){
            val bundle = Bundle()
            bundle.putInt("flag", i)
            val fragment = Fragment.instantiate(getActivity(), WelComeFragment::class.java.name, bundle) as WelComeFragment
            fragment.SWelComeNextCallBack(this)
            list.add(fragment)
        }
        val adapter = FragmentPagerAdapter(supportFragmentManager, list)
        bind.viewPager.adapter = adapter
        bind.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

                // Trace: a swipe onto the last page goes dragging, settling (false), idle, so it
                // stays on the page and sets the flag; a later drag there that goes straight from
                // dragging to idle finds the flag true and exits.
                when(state){
                    //空闲
                    ViewPager.SCROLL_STATE_IDLE->{

                        //最后一页 && 划倒
                        if ((bind.viewPager.currentItem == adapter.count - 1) && isState) {
                            welCome(0)
                        }
                        isState = true
                    }

                    //拖动
                    ViewPager.SCROLL_STATE_DRAGGING -> {
                        isState = true
                    }
                    //固定
                    ViewPager.SCROLL_STATE_SETTLING -> {
                        isState = false
                    }

                    else ->{

                    }

                }
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {

            }

        })
    }

    override fun welCome(flag: Int) {
        //是否已经进入过app
        SharedPreferencesUtil.putSharePre(getActivity(), "isFirst", true)
        MyApplication.openActivity(getActivity(), MainActivity::class.java)
        getActivity()?.finish()
    }
}
