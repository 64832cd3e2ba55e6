/*
 * Shows the recharge success screen. As soon as it initialises, it posts RechargeSuccessModel on
 * the default EventBus. This closes subscribers such as RechargeActivity and UserBanlanceActivity,
 * leaving this screen, whose button simply finishes it.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine

import android.widget.TextView

import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.base.BaseActivity
import com.dorrivik.xigangdachaoshi.app.base.BaseViewModel
import com.dorrivik.xigangdachaoshi.app.ui.mine.model.RechargeSuccessModel
import com.dorrivik.xigangdachaoshi.databinding.ActivityRechargeSuccessBinding

import org.greenrobot.eventbus.EventBus

class RechargeSuccessActivity : BaseActivity<ActivityRechargeSuccessBinding, BaseViewModel>() {
    override fun getBaseViewModel(): BaseViewModel {
        return BaseViewModel()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_recharge_success
    }

    override fun init() {
        // The event is posted in init, so the earlier recharge screens close as this one appears.
        EventBus.getDefault().post(RechargeSuccessModel())
        findViewById<TextView>(R.id.tvGoShopping).setOnClickListener {
            finish()
        }
    }


}
