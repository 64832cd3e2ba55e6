/*
 * Lists orders awaiting delivery. The fragment registers on the default EventBus in init and
 * unregisters in onDestroy. While registered, a "refreshOrder" string event refreshes its recycler
 * view.
 */
package com.dorrivik.xigangdachaoshi.app.ui.rider.fragment

import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.base.BaseFragment
import com.dorrivik.xigangdachaoshi.app.ui.rider.viewmodel.SendingViewModel
import com.dorrivik.xigangdachaoshi.databinding.LayoutXrecyclerviewBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

// 待配送
class SendingFra : BaseFragment<LayoutXrecyclerviewBinding, SendingViewModel>() {

    override fun getBaseViewModel(): SendingViewModel {
        return SendingViewModel()
    }

    override fun init() {
        // Paired with the unregister in onDestroy. Without that unregister, the bus would keep
        // delivering to a destroyed fragment.
        EventBus.getDefault().register(this)
        viewModel?.bind = binding
        viewModel?.init()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEvent(cmd: String) {
        // Any other string posted on the bus reaches this method and is ignored.
        if (cmd == "refreshOrder") {
            // The refresh is skipped when no view model exists.
            if (null != viewModel) {
                // Through the binding, which stays while a pager has dropped this page's view.
                binding.xRecyclerView.refresh()
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.layout_xrecyclerview

    override fun loadData() {
    }
}
