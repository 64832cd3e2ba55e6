/*
 * Runs the account balance screen. It shows the balance passed in the "balance" intent extra,
 * opens RechargeActivity from the recharge button and BalanceDetailActivity from the title bar's
 * right button. Like RechargeActivity, it registers on the default EventBus in init and
 * unregisters in onDestroy, so it finishes when RechargeSuccessActivity posts
 * RechargeSuccessModel. After a successful recharge the user therefore returns past both screens.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine

import android.view.View
import android.widget.TextView

import com.dorrivik.xigangdachaoshi.MyApplication
import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.base.BaseActivity
import com.dorrivik.xigangdachaoshi.app.ui.mine.model.RechargeSuccessModel
import com.dorrivik.xigangdachaoshi.app.ui.mine.viewmodel.UserBanlanceViewModel
import com.dorrivik.xigangdachaoshi.databinding.ActivityUserBanlanceBinding

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class UserBanlanceActivity : BaseActivity<ActivityUserBanlanceBinding, UserBanlanceViewModel>(),
    View.OnClickListener {
    override fun getLayoutId(): Int {
        return R.layout.activity_user_banlance
    }

    override fun getBaseViewModel(): UserBanlanceViewModel {
        return UserBanlanceViewModel()
    }

    override fun init() {
        EventBus.getDefault().register(this)
        isWhiteStatusBar = false
        findViewById<TextView>(R.id.tv_right).text = "余额明细"
        findViewById<TextView>(R.id.tv_right).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_right).setTextColor(resources.getColor(R.color.txt_lv5))
        initTitle("余额")
        // If the extra is missing, tvBanlance keeps its layout text. The screen never reloads the
        // balance itself.
        var balance = intent.getStringExtra("balance")
        if (balance != null)
            findViewById<TextView>(R.id.tvBanlance).text = balance
        findViewById<TextView>(R.id.tv_right).setOnClickListener(this)
        findViewById<TextView>(R.id.tvCz).setOnClickListener(this)
    }

    /**
     * Closes this screen on recharge success, so a balance shown from the intent is not left out
     * of date.
     */
    @Subscribe
    fun onEvent(model: RechargeSuccessModel) {
        finish()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvCz -> {
                MyApplication.openActivity(this, RechargeActivity::class.java)
            }
            R.id.tv_right -> {
                MyApplication.openActivity(this, BalanceDetailActivity::class.java)
            }
        }
    }

    /**
     * Unregisters the subscription made in init.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
