/*
 * Shows the balance detail screen: the base activity gets its layout and a new
 * BalanceDetailViewModel, and init sets the title, hands the binding to the view model and then
 * calls the view model's init.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine

import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.base.BaseActivity
import com.dorrivik.xigangdachaoshi.app.ui.mine.viewmodel.BalanceDetailViewModel
import com.dorrivik.xigangdachaoshi.databinding.ActivityBalanceDetialBinding

class BalanceDetailActivity : BaseActivity<ActivityBalanceDetialBinding,BalanceDetailViewModel>(){

    override fun getLayoutId(): Int = R.layout.activity_balance_detial

    override fun getBaseViewModel(): BalanceDetailViewModel = BalanceDetailViewModel()

    override fun init() {
        isWhiteStatusBar = false
        initTitle("余额明细")
        viewModel?.bind = binding

        viewModel?.init()

    }
}
