/*
 * Wallet screen: init shows the cached balance and exchange rate from StaticUtil and routes three
 * buttons to onClick. The withdraw button opens the withdrawal screen only when the balance is
 * above zero. The other two buttons open the same income-detail screen, one with no extras and one
 * with the tag "TX" in a bundle.
 */
package com.dorrivik.xigangdachaoshi.app.ui.rider

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.dorrivik.xigangdachaoshi.MyApplication
import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.base.BaseActivity
import com.dorrivik.xigangdachaoshi.app.ui.rider.viewmodel.RiderWalletViewModel
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil
import com.dorrivik.xigangdachaoshi.app.util.ToastUtil
import com.dorrivik.xigangdachaoshi.databinding.ActivityRiderWalletBinding

/*我的钱包*/
class RiderWalletActivity : BaseActivity<ActivityRiderWalletBinding, RiderWalletViewModel>(),
    View.OnClickListener {
    override fun getLayoutId(): Int {
        return R.layout.activity_rider_wallet
    }

    override fun getBaseViewModel(): RiderWalletViewModel {
        return RiderWalletViewModel()
    }

    override fun init() {
        initTitle("我的钱包")

        // These values are read once in init, so a balance changed elsewhere shows here only when
        // the screen is created again.
        findViewById<TextView>(R.id.tvMoney).text = StaticUtil.uBalance
        findViewById<TextView>(R.id.tvRate).text =
            String.format(getString(R.string.exchangeRate), StaticUtil.exchangeRate)

        findViewById<TextView>(R.id.tvTx).setOnClickListener(this)
        findViewById<TextView>(R.id.tvSrmx).setOnClickListener(this)
        findViewById<TextView>(R.id.tvTxmx).setOnClickListener(this)

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // uBalance must parse as a number: "0.00" becomes 0.0, which fails the check and shows
            // the snackbar, while text that is not a number throws NumberFormatException.
            R.id.tvTx -> if (StaticUtil.uBalance.toDouble() > 0) MyApplication.openActivity(
                this,
                RiderTxActivity::class.java
            )
            else ToastUtil.showTopSnackBar(this, "账户余额不足，无法提现！")
            R.id.tvSrmx -> MyApplication.openActivity(
                this,
                RiderIncomeDetailActivity::class.java
            )
            // The tag "TX" is the only difference from the tvSrmx branch, which opens the same
            // activity with no bundle.
            R.id.tvTxmx -> {
                val bundle = Bundle()
                bundle.putString("tag", "TX")
                MyApplication.openActivity(
                    this,
                    RiderIncomeDetailActivity::class.java,
                    bundle
                )
            }
        }
    }
}
