/*
 * Shows one refund's details: it reads the "refundId" extra into UserTkOrderDetailViewModel, sets
 * the title, binds the layout and then asks the view model to load the detail.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine

import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.base.BaseActivity
import com.dorrivik.xigangdachaoshi.app.ui.mine.viewmodel.UserTkOrderDetailViewModel
import com.dorrivik.xigangdachaoshi.databinding.ActivityOrderDetialTkBinding

class UserTkOrderDetailActivity : BaseActivity<ActivityOrderDetialTkBinding, UserTkOrderDetailViewModel>() {

    override fun getBaseViewModel() = UserTkOrderDetailViewModel()

    override fun getLayoutId() = R.layout.activity_order_detial_tk

    override fun init() {
        // This runs before getOrderDetail() so the load uses the passed id; without the extra,
        // refundId keeps the view model's value.
        intent.getStringExtra("refundId")?.let {
            viewModel?.refundId = it
        }
        isWhiteStatusBar = false
        initTitle("退款详情")
        viewModel?.run {
            bind = binding
            getOrderDetail()
        }
    }
}
