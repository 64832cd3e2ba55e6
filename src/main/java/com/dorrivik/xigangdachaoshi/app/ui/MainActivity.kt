/*
 * Hosts four tab fragments in one container and switches among them on tab clicks, intents and
 * EventBus events. init first recovers fragments the FragmentManager kept under the tags tab0 to
 * tab3, so a recreated activity reuses them, then selects the first tab and applies the intent
 * extras. select hides every other known fragment, shows the chosen one or creates and adds it
 * under its tag, and colors the tab labels. The activity stays registered with EventBus from init
 * until onDestroy.
 */
package com.dorrivik.xigangdachaoshi.app.ui

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment

import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.base.BaseActivity
import com.dorrivik.xigangdachaoshi.app.base.BaseModel
import com.dorrivik.xigangdachaoshi.app.base.BaseViewModel
import com.dorrivik.xigangdachaoshi.app.ui.buysend.fragment.BuySendFragemnt
import com.dorrivik.xigangdachaoshi.app.ui.mine.fragment.MineFragemnt
import com.dorrivik.xigangdachaoshi.app.ui.shopcart.fragment.ShopCarFragemnt
import com.dorrivik.xigangdachaoshi.app.ui.shouye.fragment.ShouYeFragemnt
import com.dorrivik.xigangdachaoshi.app.util.ToastUtil
import com.dorrivik.xigangdachaoshi.databinding.ActivityMainBinding

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 *desc   :主页，四个标签：首页、即买即送、购物车、我的
 * extras: cmd="shouye" 回到首页；id=分类id 打开即买即送并选中该分类
 */
class MainActivity : BaseActivity<ActivityMainBinding, BaseViewModel>() {

    /**
     * The order matches the fragment indices 0 to 3 that select uses.
     */
    private val tabs by lazy { listOf(binding.tvShouye, binding.tvBuysend, binding.tvCar, binding.tvMine) }

    // Kept here as well as in the FragmentManager, since an add is committed later.
    private val fragments = arrayOfNulls<Fragment>(4)

    override fun getBaseViewModel(): BaseViewModel {
        return BaseViewModel()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun init() {
        EventBus.getDefault().register(this)
        for (i in fragments.indices) {
            fragments[i] = supportFragmentManager.findFragmentByTag("tab$i")
        }
        tabs.forEachIndexed { i, tab -> tab.setOnClickListener { select(i) } }
        select(0)
        doExtras(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        doExtras(intent)
    }

    private fun doExtras(intent: Intent) {
        // An id switches to tab 1 after any switch to tab 0, so it wins when both extras are
        // present.
        if (intent.getStringExtra("cmd") == "shouye") {
            select(0)
        }
        val id = intent.getStringExtra("id") ?: return
        val buySend = fragments[1]
        if (buySend is BuySendFragemnt) {
            select(1)
            // An existing tab gets the id directly rather than through arguments.
            buySend.selectMenu(id)
        } else {
            // Not created yet: BuySendFragemnt reads the id from its arguments in init().
            select(1, id)
        }
    }

    /**
     * 切换标签：首次打开时添加，之后显示/隐藏
     */
    private fun select(index: Int, id: String? = null) {
        val ft = supportFragmentManager.beginTransaction()
        // Example: with tabs 0 and 1 created, select(2) hides both and adds a new ShopCarFragemnt
        // tagged tab2.
        fragments.forEachIndexed { i, f -> if (f != null && i != index) ft.hide(f) }
        val fragment = fragments[index]
        if (fragment == null) {
            val newTab = when (index) {
                0 -> ShouYeFragemnt()
                1 -> BuySendFragemnt()
                2 -> ShopCarFragemnt()
                else -> MineFragemnt()
            }
            if (id != null) {
                newTab.arguments = Bundle().apply { putString("id", id) }
            }
            fragments[index] = newTab
            ft.add(R.id.fl_container, newTab, "tab$index")
        } else {
            ft.show(fragment)
            // A shown cart is reloaded, since onStart does not run again on show.
            if (fragment is ShopCarFragemnt && fragment.isAdded) fragment.getCar()
        }
        // Allowing state loss lets a switch run after the activity's state is saved, where
        // commit() would throw.
        ft.commitAllowingStateLoss()
        tabs.forEachIndexed { i, tab ->
            tab.setTextColor(resources.getColor(if (i == index) R.color.colorTheme else R.color.colorTabText))
        }
    }

    /**
     * 购物车“逛一逛”回到首页
     */
    @Subscribe
    fun onEvent(cmd: String) {
        if (cmd == "shouye") {
            // Posting the string "shouye" on EventBus selects the first tab; other strings are
            // ignored.
            select(0)
        }
    }

    /**
     * 加入购物车成功
     */
    @Subscribe
    fun onEvent(model: BaseModel) {
        // Only a model whose result is "anim" shows the toast.
        if (model.result == "anim") {
            ToastUtil.showToast("加入购物车成功")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
