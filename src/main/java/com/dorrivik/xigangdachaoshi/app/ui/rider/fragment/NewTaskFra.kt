/*
 * Lists new tasks in a shared recycler layout. Init gives the binding to the view model before
 * calling init("0"), and onNewIntent reloads from page one.
 */
package com.dorrivik.xigangdachaoshi.app.ui.rider.fragment

import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.base.BaseFragment
import com.dorrivik.xigangdachaoshi.app.ui.rider.viewmodel.NewTaskViewModel
import com.dorrivik.xigangdachaoshi.databinding.LayoutXrecyclerviewBinding

// 新任务
class NewTaskFra : BaseFragment<LayoutXrecyclerviewBinding, NewTaskViewModel>() {

    override fun getBaseViewModel(): NewTaskViewModel {
        return NewTaskViewModel()
    }

    override fun init() {
        // Assigned before init("0"), so any use of bind inside init sees this binding.
        viewModel?.bind = binding
        viewModel?.init("0")
    }

    override fun getLayoutId(): Int = R.layout.layout_xrecyclerview

    override fun loadData() {
    }

    fun onNewIntent() {
        // Reset first so getList_2 loads from the first page, not the next one.
        viewModel?.page = 1
        viewModel?.getList_2()
    }
}
