/*
 * Shows the refund and after-sales list, reusing the shared recycler layout; all loading is left
 * to UserTkOrderListViewModel.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine

import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.base.BaseActivity
import com.dorrivik.xigangdachaoshi.app.ui.mine.viewmodel.UserTkOrderListViewModel
import com.dorrivik.xigangdachaoshi.databinding.ActivityXrecyclerviewBinding

class UserTkOrderListActivity : BaseActivity<ActivityXrecyclerviewBinding, UserTkOrderListViewModel>() {

    override fun getBaseViewModel() = UserTkOrderListViewModel()

    override fun getLayoutId() = R.layout.activity_xrecyclerview

    override fun init() {
        isWhiteStatusBar = false
        initTitle("退款/售后")
        viewModel?.run {
            // The binding must be handed over before init(), which runs right after it on the same
            // view model.
            bind = binding
            init()
        }
    }
}
