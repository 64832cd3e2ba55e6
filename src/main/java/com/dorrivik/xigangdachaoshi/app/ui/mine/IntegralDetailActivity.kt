/*
 * Sets up the point details screen: the status bar flag and the title, then the view model, which
 * is given the binding before its init runs.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine

import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.base.BaseActivity
import com.dorrivik.xigangdachaoshi.app.ui.mine.viewmodel.IntegralDetailViewModel
import com.dorrivik.xigangdachaoshi.databinding.ActivityIntegralDetailBinding

class IntegralDetailActivity : BaseActivity<ActivityIntegralDetailBinding, IntegralDetailViewModel>() {

    override fun init() {
        isWhiteStatusBar = false
        initTitle("积分明细")
        viewModel?.apply {
            // The binding is assigned before init, so init can use it.
            bind = binding
            init()
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_integral_detail
    }

    override fun getBaseViewModel(): IntegralDetailViewModel {
        return IntegralDetailViewModel()
    }

}
