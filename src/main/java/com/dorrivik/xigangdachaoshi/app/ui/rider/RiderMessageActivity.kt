/*
 * Opens the rider message centre screen: the base activity inflates the layout named here and gets
 * a new view model from it, and init then sets the page title, hands this screen's binding to the
 * view model and starts it.
 */
package com.dorrivik.xigangdachaoshi.app.ui.rider

import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.base.BaseActivity
import com.dorrivik.xigangdachaoshi.app.ui.rider.viewmodel.RiderMessageViewModel
import com.dorrivik.xigangdachaoshi.databinding.ActivityMessageRiderBinding

/*消息中心*/
class RiderMessageActivity : BaseActivity<ActivityMessageRiderBinding, RiderMessageViewModel>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_message_rider
    }

    override fun getBaseViewModel(): RiderMessageViewModel {
        return RiderMessageViewModel()
    }

    override fun init() {
        initTitle("消息中心")
        // The binding is assigned before init() is called, so anything init() does through bind
        // already sees this screen's views.
        viewModel?.bind = binding
        viewModel?.init()
    }
}
