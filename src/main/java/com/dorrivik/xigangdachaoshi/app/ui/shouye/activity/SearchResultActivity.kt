/*
 * Shows search results for the key passed in the intent extra "key" and pages through them with an
 * XRecyclerView. Key, page and totalPage live on SearchResultViewModel. The listeners here only
 * change the page or key and then call searCh, which runs the view model's search bound to this
 * activity's lifecycle. Pull-to-refresh and a new keyboard search both reset to page 1, load-more
 * steps forward up to totalPage, and a failed request steps the page back. The soft keyboard
 * starts hidden and the status bar takes the theme colour.
 */
package com.dorrivik.xigangdachaoshi.app.ui.shouye.activity

import android.os.Build
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.base.BaseActivity
import com.dorrivik.xigangdachaoshi.app.retrofitnet.exception.bindLifeCycle
import com.dorrivik.xigangdachaoshi.app.ui.shouye.viewmodel.SearchResultViewModel
import com.dorrivik.xigangdachaoshi.app.util.AbStrUtil
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil
import com.dorrivik.xigangdachaoshi.app.util.StatusBarBlackWordUtil
import com.dorrivik.xigangdachaoshi.app.util.StatusBarUtil
import com.dorrivik.xigangdachaoshi.databinding.ActivitySearchResultBinding
import kotlinx.android.synthetic.main.activity_search_result.*

class SearchResultActivity : BaseActivity<ActivitySearchResultBinding, SearchResultViewModel>() {


    override fun init() {

        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        showWhiteStatusBar = false
        // The coloured status bar with dark text is applied only above KitKat.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            StatusBarUtil.setColorNoTranslucent(
                this,
                resources.getColor(R.color.colorTheme)
            )
            StatusBarBlackWordUtil.StatusBarLightMode(this)
        }

        viewModel?.bind = binding

        viewModel?.let {
            // The intent key is stored on the view model before init() and the first searCh run.
            it.key = intent.getStringExtra("key")
            it.init()
            // Without a sign-in no search is sent; the listeners below are registered either way.
            if (!StaticUtil.isNoSign(this))
                searCh()
        }
        recyclerView.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onLoadMore() {
                viewModel?.run {
                    // page is raised before the check: page 2 with totalPage 3 becomes 3 and is
                    // fetched, while page 3 becomes 4 and is not fetched.
                    page++
                    // past the last page: only end the load-more state
                    if (page > totalPage) {
                        recyclerView.loadMoreComplete()
                        return
                    }
                    searCh()
                }
            }

            override fun onRefresh() {
                viewModel?.run {
                    page = 1
                    searCh()
                }
            }
        })
        iv_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        et_search.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                viewModel?.run {
                    // Empty text is ignored and the current key and page stay; otherwise the typed
                    // text replaces the key and paging restarts at 1.
                    if (TextUtils.isEmpty(AbStrUtil.etTostr(et_search)))
                        return false
                    key = AbStrUtil.etTostr(et_search)
                    page = 1
                    searCh()
                }
                return false
            }
        })
    }

    fun searCh() {
        viewModel?.let {
            // Success needs no handling here; on failure the page > 1 guard keeps page at least 1,
            // so a failed first page or refresh stays on 1.
            it.search()
                .bindLifeCycle(this)
                .subscribe({

                }, { error ->
                    // A failed page is asked for again by the next load-more.
                    if (it.page > 1) it.page--
                    toastFailure(error)
                })
        }
    }

    override fun getBaseViewModel(): SearchResultViewModel {
        return SearchResultViewModel()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_search_result
    }
}
