/*
 * Shows one order list, chosen by the "type" string argument: init registers with EventBus, gives
 * the binding to UserOrderListViewModel and starts it with that type. Each DoOrderModel event
 * refreshes the list, and onDestroy unregisters.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine.fragment

import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.base.BaseFragment
import com.dorrivik.xigangdachaoshi.app.ui.mine.model.DoOrderModel
import com.dorrivik.xigangdachaoshi.app.ui.mine.viewmodel.UserOrderListViewModel
import com.dorrivik.xigangdachaoshi.databinding.LayoutXrecyclerviewBinding

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 订单
 */
class UserOrderListFra : BaseFragment<LayoutXrecyclerviewBinding, UserOrderListViewModel>() {


    override fun getLayoutId(): Int {
        return R.layout.layout_xrecyclerview
    }

    override fun getBaseViewModel(): UserOrderListViewModel {
        return UserOrderListViewModel()
    }

    override fun loadData() {

    }

    override fun init() {
        EventBus.getDefault().register(this)
        val type:String? = arguments?.getString("type")
        viewModel?.let {
            it.bind = binding
            // type!! throws NullPointerException when the arguments are missing or hold no "type"
            // string, so whoever creates this fragment must supply it.
            it.init(type!!)
        }
    }

    /**
     * With no threadMode given, this runs on the poster's thread.
     */
    @Subscribe
    fun onEvent(model: DoOrderModel){
        // Reloads the list whenever an order action is posted, through the binding, which stays
        // while a pager has dropped this page's view.
        binding.xRecyclerView.refresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
