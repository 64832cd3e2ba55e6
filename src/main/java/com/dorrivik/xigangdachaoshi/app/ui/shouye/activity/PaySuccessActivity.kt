/*
 * Shows the payment-success screen. Its two actions, the confirm button and the title view, do the
 * same thing: close this screen and open UserCommonOrderDetailActivity. They pass the "orderNum"
 * extra this screen was started with, together with flag 0.
 */
package com.dorrivik.xigangdachaoshi.app.ui.shouye.activity

import android.os.Bundle
import android.view.View
import com.dorrivik.xigangdachaoshi.MyApplication
import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.base.BaseActivity
import com.dorrivik.xigangdachaoshi.app.ui.mine.UserCommonOrderDetailActivity
import com.dorrivik.xigangdachaoshi.app.ui.shouye.viewmodel.PaySuccessViewModel
import com.dorrivik.xigangdachaoshi.databinding.ActivityPaySuccessBinding
import kotlinx.android.synthetic.main.activity_pay_success.*

class PaySuccessActivity : BaseActivity<ActivityPaySuccessBinding, PaySuccessViewModel>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_pay_success
    }

    override fun getBaseViewModel(): PaySuccessViewModel {

        return PaySuccessViewModel()
    }

    // The title text is set empty, yet the title view still acts as a second link to the order
    // detail screen.
    override fun init() {

        initTitle("")
        tv_enter.text = "查看订单详情"
        tv_enter.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // finish only marks this screen to close; the rest of the handler still runs. The
                // intent still reads this activity's extras, and the detail screen opens in place
                // of this one.
                finish()
                val bundle = Bundle()
                bundle.putString("orderNum", intent.getStringExtra("orderNum"))
                bundle.putInt("flag", 0)
                MyApplication.openActivity(
                    this@PaySuccessActivity,
                    UserCommonOrderDetailActivity::class.java,
                    bundle
                )
            }
        })

        // Same steps as the button handler; the keys orderNum and flag appear in both places.
        tv_title.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
                val bundle = Bundle()
                bundle.putString("orderNum", intent.getStringExtra("orderNum"))
                bundle.putInt("flag", 0)
                MyApplication.openActivity(
                    this@PaySuccessActivity,
                    UserCommonOrderDetailActivity::class.java,
                    bundle
                )
            }
        })
    }
}
