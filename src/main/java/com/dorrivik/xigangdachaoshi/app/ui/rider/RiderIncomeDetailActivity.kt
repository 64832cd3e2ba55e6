/*
 * Shows either withdrawal records or income details on one layout, depending on the launching
 * intent. Only the title and the string key passed to the view model's init differ between the two
 * cases, and the binding is handed over the same way in both.
 */
package com.dorrivik.xigangdachaoshi.app.ui.rider

import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.base.BaseActivity
import com.dorrivik.xigangdachaoshi.app.ui.rider.viewmodel.RiderIncomeDetailViewModel
import com.dorrivik.xigangdachaoshi.databinding.ActivityIncomeDetailRiderBinding

/**
 *描述：骑手中心 收益明细 & 提现记录
 */
class RiderIncomeDetailActivity : BaseActivity<ActivityIncomeDetailRiderBinding, RiderIncomeDetailViewModel>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_income_detail_rider
    }

    override fun getBaseViewModel(): RiderIncomeDetailViewModel {
        return RiderIncomeDetailViewModel()
    }

    override fun init() {
        val tag = intent.getStringExtra("tag")
        // Any non-null tag selects withdrawal records, whatever its value; an intent without a tag
        // selects income details.
        if (tag != null) {// 提现记录
            initTitle("提现记录")
            // In both branches bind is set before init, so init can use the binding.
            viewModel?.bind = binding
            viewModel?.init("withdrawRecordList")
        } else {//收入明细
            initTitle("收入明细")
            viewModel?.bind = binding
            viewModel?.init("moneyMingxiList")
        }
    }
}
