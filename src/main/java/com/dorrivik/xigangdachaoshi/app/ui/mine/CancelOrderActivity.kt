/*
 * Screen for cancelling an order. It gives the view model its binding and the order id from the
 * "id" extra. Confirm calls cancelOrder only when a cancel reason is present; otherwise a snackbar
 * asks for one.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine

import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.base.BaseActivity
import com.dorrivik.xigangdachaoshi.app.ui.mine.viewmodel.CancelOrderViewModel
import com.dorrivik.xigangdachaoshi.app.util.StringUtil
import com.dorrivik.xigangdachaoshi.app.util.ToastUtil
import com.dorrivik.xigangdachaoshi.databinding.ActivityCancleOrderBinding

import kotlinx.android.synthetic.main.activity_cancle_order.*

/**
 *   取消订单
 */
class CancelOrderActivity : BaseActivity<ActivityCancleOrderBinding, CancelOrderViewModel>() {
    override fun getBaseViewModel(): CancelOrderViewModel {
        return CancelOrderViewModel()
    }

    override fun init() {
        isWhiteStatusBar = false
        initTitle("取消订单")
        viewModel?.apply {
            bind = binding
            init()
        }

        // This runs after the view model's init(), so id is still unset while init runs.
        viewModel?.id = intent.getStringExtra("id")
        // 确定
        tvConfirm.setOnClickListener {
            // An empty or null reasonId means no reason was chosen, and the tap only shows a
            // prompt.
            if (!StringUtil.isEmpty(viewModel?.reasonId)) {
                viewModel?.cancelOrder()
            } else {
                ToastUtil.showTopSnackBar(this@CancelOrderActivity, "请选择取消原因")
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_cancle_order
    }
}
