/*
 * Fines list screen that only sets its title, gives its binding to FdListViewModel and then calls
 * that view model's init.
 */
package com.dorrivik.xigangdachaoshi.app.ui.rider

import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.base.BaseActivity
import com.dorrivik.xigangdachaoshi.app.ui.rider.viewmodel.FdListViewModel
import com.dorrivik.xigangdachaoshi.databinding.ActivityFdListBinding

/**
 * 罚单列表
 */
class FdListActivity : BaseActivity<ActivityFdListBinding, FdListViewModel>() {
    override fun getBaseViewModel(): FdListViewModel {
        return FdListViewModel()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_fd_list
    }

    override fun init() {
        initTitle("我的罚单")
        // The binding is assigned before init, so init can already use it.
        viewModel?.bind = binding
        viewModel?.init()
    }
}
