/*
 * Shows the list of comments for the item whose id comes in the Intent, loading pages through
 * EvaluateViewModel. The view model holds page and totalPage. Pull-to-refresh resets page to 1 and
 * load-more advances it, and both load through getList, which moves page back when a request
 * fails.
 */
package com.dorrivik.xigangdachaoshi.app.ui.shouye.activity

import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.base.BaseActivity
import com.dorrivik.xigangdachaoshi.app.retrofitnet.exception.bindLifeCycle
import com.dorrivik.xigangdachaoshi.app.ui.shouye.viewmodel.EvaluateViewModel
import com.dorrivik.xigangdachaoshi.databinding.XrecyclerviewBinding

class EvaluateActivity : BaseActivity<XrecyclerviewBinding, EvaluateViewModel>() {
    override fun getBaseViewModel(): EvaluateViewModel {
        return EvaluateViewModel()
    }

    override fun init() {
        initTitle("评论列表")
        viewModel?.let {
            it.bind = binding
            // The id is set before the view model's init runs and before the first getList call.
            it.id = intent.getStringExtra("id")
            it.init()
            getList()
            findViewById<XRecyclerView>(R.id.recyclerView)
                    .setLoadingListener(object : XRecyclerView.LoadingListener {
                        override fun onRefresh() {
                            viewModel?.let {
                                it.page = 1
                                getList()
                            }
                        }

                        // Example: with totalPage 3 and page 3, the next pull makes page 4, which
                        // only stops the loader and sends no request. Page stays at 4, so each
                        // later pull raises it again.
                        override fun onLoadMore() {
                            viewModel?.let {
                                it.page = it.page + 1
                                if (it.page > it.totalPage) {
                                    findViewById<XRecyclerView>(R.id.recyclerView).loadMoreComplete()
                                    return
                                } else {
                                    getList()
                                }
                            }
                        }
                    })
        }


    }

    /**
     *列表数据
     */
    fun getList() {
        // Only failures are handled here. On page 1 the value is left as is, so it never drops
        // below 1.
        viewModel!!.getEvaluateList().bindLifeCycle(this).subscribe({
        }, { e: Throwable ->
            // A failed page is asked for again by the next load-more.
            if (viewModel!!.page > 1) viewModel!!.page--
            toastFailure(e)
        })
    }

    override fun getLayoutId() = R.layout.xrecyclerview

}
