/*
 * Shows the user's orders in five tabs. Each tab is a UserOrderListFra whose "type" argument, "0"
 * to "4", lines up by index with the titles from 全部 to 待评价. MFragmentStatePagerAdapter feeds the
 * fragments to the ViewPager, and XTabLayout is tied to it. The intent extra "position" picks the
 * opening tab. While the screen lives it listens on EventBus for String commands, and "toHome"
 * closes it and opens MainActivity on its home tab.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine

import android.os.Bundle
import android.support.v4.app.Fragment

import com.androidkun.xtablayout.XTabLayout
import com.dorrivik.xigangdachaoshi.MyApplication
import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.base.BaseActivity
import com.dorrivik.xigangdachaoshi.app.ui.MainActivity
import com.dorrivik.xigangdachaoshi.app.ui.mine.fragment.UserOrderListFra
import com.dorrivik.xigangdachaoshi.app.ui.mine.viewmodel.UserOrderViewModel
import com.dorrivik.xigangdachaoshi.app.ui.rider.adapter.MFragmentStatePagerAdapter
import com.dorrivik.xigangdachaoshi.databinding.ActivityOrderUserBinding

import kotlinx.android.synthetic.main.activity_order_user.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 *
 * 描述：我的订单
 *
 */

class UserOrderActivity : BaseActivity<ActivityOrderUserBinding, UserOrderViewModel>() {


    /**
     * The fragments are added in the same order as titles; the adapter gets both lists, so
     * reordering one without the other mislabels tabs.
     */
    var fragments = ArrayList<Fragment>()


    override fun getBaseViewModel(): UserOrderViewModel {
        return UserOrderViewModel()
    }

    override fun init() {
        EventBus.getDefault().register(this)

        initTitle("我的订单")
        // Defaults to 0, the 全部 tab, when the caller passes no position.
        val position = intent.getIntExtra("position", 0)
        val titles = arrayOf("全部", "待付款", "待发货", "待收货", "待评价")

        //订单切换控件
        //初始化对应的Fragment
        val fra1 = UserOrderListFra()
        val b1 = Bundle()
        // The type is passed as a string, and each fragment gets its own Bundle so the arguments
        // are not shared.
        b1.putString("type", "0")
        fra1.arguments = b1

        val fra2 = UserOrderListFra()
        val b2 = Bundle()
        b2.putString("type", "1")
        fra2.arguments = b2

        val fra3 = UserOrderListFra()
        val b3 = Bundle()
        b3.putString("type", "2")
        fra3.arguments = b3

        val fra4 = UserOrderListFra()
        val b4 = Bundle()
        b4.putString("type", "3")
        fra4.arguments = b4

        val fra5 = UserOrderListFra()
        val b5 = Bundle()
        b5.putString("type", "4")
        fra5.arguments = b5



        //添加到fragment集合里
        fragments.add(fra1)
        fragments.add(fra2)
        fragments.add(fra3)
        fragments.add(fra4)
        fragments.add(fra5)


        // Fixed mode lays all five tabs across the width instead of scrolling.
        tab.tabMode = XTabLayout.MODE_FIXED

        //添加适配器
        val orderPagerAdapter = MFragmentStatePagerAdapter(supportFragmentManager, fragments, titles)
        binding.viewPager.adapter = orderPagerAdapter

        //让XTabLayout跟ViewPager产生关系

        tab.setupWithViewPager(binding.viewPager)
        // This must come after the adapter is set; false jumps straight to the tab without a
        // scroll animation.
        binding.viewPager.setCurrentItem(position, false)

    }


    /**
     * Every String posted on the bus reaches this method; only "toHome" acts, and the rest are
     * ignored.
     */
    @Subscribe
    fun onEvent(cmd: String) {
        when (cmd) {
            "toHome" -> {
                // finish() only marks the activity to close, so it can still be used as the
                // context for opening MainActivity right after.
                finish()
                val bundle = Bundle()
                bundle.putString("cmd", "shouye")
                MyApplication.openActivity(this, MainActivity::class.java, bundle)
            }
            else -> {
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_order_user
    }
}
