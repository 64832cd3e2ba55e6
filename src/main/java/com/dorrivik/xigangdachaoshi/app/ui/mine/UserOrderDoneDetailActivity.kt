/*
 * Shows the details of a finished or cancelled order. It reads the "orderNum" and "tag" extras,
 * and a tag of 1 switches the status text to cancelled and hides llDone. It passes the order
 * number and the binding to UserOrderDetailViewModel, then loads through getOrderDetail. Both
 * bottom buttons lead back to MainActivity.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine

import android.os.Bundle
import android.view.View

import com.dorrivik.xigangdachaoshi.MyApplication
import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.base.BaseActivity
import com.dorrivik.xigangdachaoshi.app.ui.MainActivity
import com.dorrivik.xigangdachaoshi.app.ui.mine.viewmodel.UserOrderDetailViewModel
import com.dorrivik.xigangdachaoshi.databinding.ActivityOrderDetailUserBinding

import kotlinx.android.synthetic.main.activity_order_detail_user.*

/**
 * 已完成、已取消订单详情
 */
class UserOrderDoneDetailActivity : BaseActivity<ActivityOrderDetailUserBinding, UserOrderDetailViewModel>(), View.OnClickListener {


    override fun getLayoutId(): Int {
        return R.layout.activity_order_detail_user
    }

    override fun getBaseViewModel(): UserOrderDetailViewModel {
        return UserOrderDetailViewModel()
    }


    override fun init() {
        val no = intent.getStringExtra("orderNum")
        // Defaults to 0, which keeps the layout's finished state; only 1 is treated as cancelled.
        val tag = intent.getIntExtra("tag", 0)
        if (tag == 1) {
            tvState.text = "订单已取消"
            llDone.visibility = View.GONE
        }
        // With no orderNum extra, the view model keeps its own default order number.
        no?.let {
            viewModel?.orderNum = it
        }
        initTitle("订单详情")
        viewModel?.bind = binding
        // The binding is set before this request so the loaded detail has views to fill.
        viewModel?.getOrderDetail()
        tvLeft.setOnClickListener(this)
        tvRight.setOnClickListener(this)

    }

    override fun onClick(v: View?) {
        // No view id is checked, so both tvLeft and tvRight open MainActivity on its home tab.
        val bundle = Bundle().apply { putString("cmd", "shouye") }
        MyApplication.openActivity(this, MainActivity::class.java, bundle)
    }


}
