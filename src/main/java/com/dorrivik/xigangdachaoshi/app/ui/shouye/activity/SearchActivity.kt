/*
 * Runs the search entry screen: it gives SearchViewModel its binding and starts a search from the
 * keyboard action or the search button. It reloads the search history whenever the screen starts
 * for a user with a uid. Clearing history passes a sign-in check and a yes/no dialog before the
 * view model is asked to clear. Requests are bound to this activity's lifecycle, and only their
 * failures are handled here, as a toast.
 */
package com.dorrivik.xigangdachaoshi.app.ui.shouye.activity

import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.base.BaseActivity
import com.dorrivik.xigangdachaoshi.app.dialog.YesOrNoDialog
import com.dorrivik.xigangdachaoshi.app.retrofitnet.exception.bindLifeCycle
import com.dorrivik.xigangdachaoshi.app.ui.shouye.viewmodel.SearchViewModel
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil
import com.dorrivik.xigangdachaoshi.databinding.ActivitySearchBinding
import kotlinx.android.synthetic.main.activity_search.*

class SearchActivity : BaseActivity<ActivitySearchBinding, SearchViewModel>(), View.OnClickListener {


    override fun init() {
        showWhiteStatusBar = false

        // Set before any listener is attached, so the view model already holds the binding when
        // toSearch can first be called.
        viewModel?.bind = binding
        et_search.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // actionId is not checked, so any editor action searches; returning false leaves
                // the action unconsumed.
                viewModel?.toSearch("")
                return false
            }
        })
        iv_back.setOnClickListener(this)
        tv_search.setOnClickListener(this)
        tv_empty.setOnClickListener(this)
    }

    override fun onStart() {
        super.onStart()
        // Fetching history in onStart rather than init reloads it each time the screen comes back
        // into view; an empty uid skips the request.
        if (!TextUtils.isEmpty(StaticUtil.uid))
            viewModel!!.searchHistory().bindLifeCycle(this)
                .subscribe({

                }, {
                    toastFailure(it)
                })
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                finish()
            }
            R.id.tv_search -> {
                viewModel?.toSearch("")
            }
            R.id.tv_empty -> {
                // Stops here when isNoSign reports true, so no dialog is shown.
                if (StaticUtil.isNoSign(this)) {
                    return
                }
                YesOrNoDialog.showDialog(
                    this, "提示\n是否清空搜索历史",
                    "取消", "确定",
                    object : YesOrNoDialog.YesOrNoCallback {
                        override fun YesOrNo(yes: Boolean) {
                            // Only the confirming button clears the history; cancelling does
                            // nothing.
                            if (yes) {
                                viewModel!!.ClearKey()
                                    .bindLifeCycle(this@SearchActivity)
                                    .subscribe({

                                    }, {
                                        toastFailure(it)
                                    })
                            }
                        }
                    }
                )

            }
        }
    }

    override fun getBaseViewModel(): SearchViewModel {
        return SearchViewModel()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_search
    }
}
