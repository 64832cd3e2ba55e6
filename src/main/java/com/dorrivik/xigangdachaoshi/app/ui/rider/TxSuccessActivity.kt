/*
 * Shows a rider success screen: the base activity inflates the success layout, takes a new
 * SuccessViewModel, and init sets an empty title.
 */
package com.dorrivik.xigangdachaoshi.app.ui.rider

import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.base.BaseActivity
import com.dorrivik.xigangdachaoshi.app.ui.rider.viewmodel.SuccessViewModel
import com.dorrivik.xigangdachaoshi.databinding.ActivitySuccessRiderBinding

class TxSuccessActivity : BaseActivity<ActivitySuccessRiderBinding, SuccessViewModel>() {
    override fun getLayoutId(): Int = R.layout.activity_success_rider
    override fun getBaseViewModel(): SuccessViewModel {
        // A new view model is built each time the base class asks for one.
        return SuccessViewModel()
    }

    override fun init() {
        initTitle("")
    }
}
