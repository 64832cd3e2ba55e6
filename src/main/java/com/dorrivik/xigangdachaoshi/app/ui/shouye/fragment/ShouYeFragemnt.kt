/*
 * Drives the home screen: init registers for EventBus events, gives the data binding to the view
 * model and loads the first page of home data, with any failure shown as a toast. The list's
 * load-more and refresh callbacks move the view model's page counter and reload. Two floating
 * buttons are attached to the list and reappear once scrolling stops. Clicks open the message,
 * sign-in, search or web pages, or scroll back to the top. EventBus registration in init is paired
 * with unregistering in onDestroy.
 */
package com.dorrivik.xigangdachaoshi.app.ui.shouye.fragment

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.dorrivik.xigangdachaoshi.MyApplication
import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.base.BaseFragment
import com.dorrivik.xigangdachaoshi.app.base.BaseModel
import com.dorrivik.xigangdachaoshi.app.retrofitnet.exception.bindLifeCycle
import com.dorrivik.xigangdachaoshi.app.retrofitnet.http.AddCarHttp
import com.dorrivik.xigangdachaoshi.app.ui.WebActivity
import com.dorrivik.xigangdachaoshi.app.ui.mine.MessageActivity
import com.dorrivik.xigangdachaoshi.app.ui.shouye.activity.QianDaoActivity
import com.dorrivik.xigangdachaoshi.app.ui.shouye.activity.SearchActivity
import com.dorrivik.xigangdachaoshi.app.ui.shouye.viewmodel.ShouYeViewModel
import com.dorrivik.xigangdachaoshi.databinding.FragmentShouyeBinding
import com.melnykov.fab.FloatingActionButton
import kotlinx.android.synthetic.main.fragment_shouye.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ShouYeFragemnt : BaseFragment<FragmentShouyeBinding, ShouYeViewModel>(),View.OnClickListener {
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_msg ->{
                MyApplication.openActivity(context, MessageActivity::class.java)
            }
            R.id.iv_sign -> {
                MyApplication.openActivity(activity, QianDaoActivity::class.java)
            }
            R.id.fl_search ->{
                MyApplication.openActivity(activity, SearchActivity::class.java)
            }
            // Opens WebActivity with a fixed "url" and "title" passed as Bundle extras.
            R.id.fab -> {
                val b = Bundle()
                b.putString("url", "http://w1.ttkefu.com/k/linkurl/?t=YOUR_TTKEFU_ID")
                b.putString("title", "在线客服")
                MyApplication.openActivity(activity, WebActivity::class.java,b)
            }
            R.id.fab_up ->{
                // Jumps to the top and hides this button; the scroll listener below shows it again
                // when the list goes idle.
                rv_like.scrollToPosition(0)
                fab_up.hide(true)
            }
        }
    }


    override fun init() {
        // EventBus throws if the same subscriber registers twice, so this relies on onDestroy
        // unregistering before any new init.
        EventBus.getDefault().register(this)
        viewModel?.let {
            // The binding is handed over before init() and the first fetch run.
            it.bind = binding
            it.init()
            // Success needs no handler here; bindLifeCycle ties the request to this fragment's
            // lifecycle.
            bindLifeCycle(it.getShouyeData(),this).subscribe({},{ e -> this.toastFailure(e)})
        }
        rv_like.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onLoadMore() {
                viewModel?.let {
                    // The page is increased before the check. With nowPage 3 and totalPage 3 it
                    // becomes 4, so load-more simply ends with no request, and only a refresh
                    // resets it.
                    it.nowPage += 1
                    if (it.nowPage > it.totalPage) {
                        rv_like.loadMoreComplete()
                        return
                    }
                    bindLifeCycle(it.getShouyeData(),this@ShouYeFragemnt).subscribe({},{ e -> this@ShouYeFragemnt.toastFailure(e)})                }
            }

            override fun onRefresh() {
                viewModel?.let {
                    // A refresh always starts again from page 1.
                    it.nowPage = 1
                    bindLifeCycle(it.getShouyeData(),this@ShouYeFragemnt).subscribe({},{ e -> this@ShouYeFragemnt.toastFailure(e)})                }
            }
        })
        /**
         * 悬浮按钮
         */
        fab_up.hide(true)
        fab_up.attachToRecyclerView(rv_like)
        fab_up.setOnClickListener(this)
        fab.hide(true)
        fab.attachToRecyclerView(rv_like)
        fab.setOnClickListener(this)
        rv_like.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Both buttons are shown only when scrolling has fully stopped.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    fab.show()
                    fab_up.show()
                }
            }

        })
        iv_sign.setOnClickListener(this)
        fl_search.setOnClickListener(this)
        iv_msg.setOnClickListener(this)

    }


    override fun onResume() {
        super.onResume()
        // A refresh is triggered only when the special-zone list is still empty, so returning to a
        // filled screen does not reload it.
        if (viewModel?.specialZhuanQuList?.isEmpty()!!){
            rv_like.refresh()
        }
        // Clears any load-more indicator left running while the fragment was paused.
        rv_like.loadMoreComplete()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun loadData() {
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_shouye
    }

    override fun getBaseViewModel(): ShouYeViewModel {
        return ShouYeViewModel()
    }
    @Subscribe
    fun onEvent(id: String) {

        // Only the "location" string is acted on, and any other string event is ignored.
        if (id.equals("location")) {
            viewModel?.location()
        }
    }

    @Subscribe
    fun onEvent(model: BaseModel) {
        // Only models whose resultNote is "cmd" pass their result and 1 to AddCarHttp.addCar.
        if (model.resultNote == "cmd") AddCarHttp.addCar(activity!!, model.result, 1)
    }
}
