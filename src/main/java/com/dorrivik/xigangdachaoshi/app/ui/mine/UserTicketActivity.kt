/*
 * Shows the coupon list screen: it sets up the title and status bar, then hands the binding and
 * the launch extras to UserTicketViewModel and starts it with init().
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine

import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.base.BaseActivity
import com.dorrivik.xigangdachaoshi.app.ui.mine.viewmodel.UserTicketViewModel
import com.dorrivik.xigangdachaoshi.databinding.ActivityXrecyclerviewBinding

class UserTicketActivity : BaseActivity<ActivityXrecyclerviewBinding, UserTicketViewModel>() {

    override fun getBaseViewModel() = UserTicketViewModel()

    override fun getLayoutId() = R.layout.activity_xrecyclerview

    override fun init() {
        isWhiteStatusBar = false
        initTitle("优惠券")
        viewModel?.run {
            bind = binding
            // A missing "flag" extra becomes -1; it is set before init() so the view model sees it
            // on first load.
            flag = intent.getIntExtra("flag", -1)
            // couponId is only overwritten when the extra is present, so otherwise the view model
            // keeps its own value.
            intent.getStringExtra("couponId")?.let {
                couponId = it
            }
            init()
        }
    }
}
