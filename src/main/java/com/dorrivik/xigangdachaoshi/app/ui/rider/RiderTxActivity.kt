/*
 * Withdrawal screen: init binds the layout to the view model and loads withdrawal info. A click on
 * either of two buttons goes to onClick, which tells them apart by view id: one sends the
 * withdrawal request, and the other fills the amount field with the cached balance.
 */
package com.dorrivik.xigangdachaoshi.app.ui.rider

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.base.BaseActivity
import com.dorrivik.xigangdachaoshi.app.ui.rider.viewmodel.RiderTxViewModel
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil
import com.dorrivik.xigangdachaoshi.databinding.ActivityTxRiderBinding

class RiderTxActivity : BaseActivity<ActivityTxRiderBinding, RiderTxViewModel>(),
    View.OnClickListener {
    override fun getLayoutId(): Int {
        return R.layout.activity_tx_rider
    }

    override fun getBaseViewModel(): RiderTxViewModel {
        return RiderTxViewModel()
    }

    override fun init() {
        initTitle("提现")
        viewModel?.bind = binding
        viewModel?.getWithdrawInfo()
        findViewById<TextView>(R.id.tvApplyTx).setOnClickListener(this)
        findViewById<TextView>(R.id.tvWithDrawAll).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // No amount is passed here; applyWithdraw works only from state already held by the
            // view model.
            R.id.tvApplyTx -> viewModel?.applyWithdraw()
            R.id.tvWithDrawAll -> {
                // Copies the whole balance string from StaticUtil into the amount field without
                // checking it, and nothing is sent until the rider taps apply.
                findViewById<EditText>(R.id.etMoney).setText(StaticUtil.uBalance)
            }
        }
    }
}
