/*
 * Opens the rider's order list screen: the base activity inflates the layout named here and gets a
 * new view model from it, and init sets the title, passes the binding on and starts the view
 * model.
 */
package com.dorrivik.xigangdachaoshi.app.ui.rider

import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.base.BaseActivity
import com.dorrivik.xigangdachaoshi.app.ui.rider.viewmodel.RiderOrderViewModel
import com.dorrivik.xigangdachaoshi.databinding.ActivityRiderOrderBinding

/*我的订单*/
class RiderOrderActivity : BaseActivity<ActivityRiderOrderBinding, RiderOrderViewModel>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_rider_order
    }

    override fun getBaseViewModel(): RiderOrderViewModel {
        return RiderOrderViewModel()
    }

    override fun init() {
        initTitle("我的订单")
        // The binding must be in place before init() runs, so the order is set here: bind first,
        // then init().
        viewModel?.bind = binding
        viewModel?.init()
    }
}
