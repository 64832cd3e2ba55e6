/*
 * Shows a paged list for one section whose title, id and isShow come from intent extras; the
 * "image" extra is only logged. zhuanQuViewModel holds the paging state. The first page is
 * requested in init, and the XRecyclerView's refresh and load-more then call getZhuanQu again,
 * each bound to this activity's lifecycle. Failures are shown as a toast.
 */
package com.dorrivik.xigangdachaoshi.app.ui.shouye.activity

import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.base.BaseActivity
import com.dorrivik.xigangdachaoshi.app.retrofitnet.exception.bindLifeCycle
import com.dorrivik.xigangdachaoshi.app.ui.shouye.viewmodel.zhuanQuViewModel
import com.dorrivik.xigangdachaoshi.app.util.abLog
import com.dorrivik.xigangdachaoshi.databinding.ActivityZhuanquBinding
import kotlinx.android.synthetic.main.activity_zhuanqu.*

class ZhuanQuActivity : BaseActivity<ActivityZhuanquBinding, zhuanQuViewModel>() {


    override fun init() {
        initTitle(intent.getStringExtra("title"))
        abLog.e("专区图", intent.getStringExtra("image"))
        // id and isShow must be set before init() and the first getZhuanQu() call, which run in this
        // order.
        viewModel?.let {
            it.bind = binding
            it.id = intent.getStringExtra("id")
            it.isShow = intent.getStringExtra("isShow")
            it.init()
            it.getZhuanQu()
                .bindLifeCycle(this)
                .subscribe({

                }, {
                    toastFailure(it)
                })
        }
        recyclerView.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onLoadMore() {
                viewModel?.run {
                    // Page 1 with totalPage 2 becomes 2 and is requested; once page passes
                    // totalPage no request is made.
                    page++
                    // past the last page: only end the load-more state
                    if (page > totalPage) {
                        recyclerView.loadMoreComplete()
                        return
                    }
                    // Unlike searCh in SearchResultActivity, the step back on failure here has no
                    // lower-bound guard.
                    getZhuanQu()
                        .bindLifeCycle(this@ZhuanQuActivity)
                        .subscribe({

                        }, {
                            // A failed page is asked for again by the next load-more.
                            page--
                            toastFailure(it)
                        })
                }
            }

            override fun onRefresh() {
                viewModel?.run {
                    // Refresh restarts at page 1; a failed refresh leaves page at 1, since only
                    // load-more steps the page back.
                    page = 1
                    getZhuanQu()
                        .bindLifeCycle(this@ZhuanQuActivity)
                        .subscribe({

                        }, {
                            toastFailure(it)
                        })
                }
            }
        })
    }

    override fun getBaseViewModel(): zhuanQuViewModel {
        return zhuanQuViewModel()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_zhuanqu
    }
}
