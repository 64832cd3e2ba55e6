/*
 * Runs the account recharge screen, where the user picks a package and starts a recharge. Package
 * selection and the recharge request live in RechargeViewModel, which gets the data binding and is
 * initialised in init. The title bar's right button opens the recharge explanation page from the
 * view model's contentUrl in WebActivity. The activity registers on the default EventBus in init
 * and unregisters in onDestroy, so it can close itself when RechargeSuccessActivity posts
 * RechargeSuccessModel.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.dorrivik.xigangdachaoshi.MyApplication
import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.base.BaseActivity
import com.dorrivik.xigangdachaoshi.app.ui.WebActivity
import com.dorrivik.xigangdachaoshi.app.ui.mine.model.RechargeSuccessModel
import com.dorrivik.xigangdachaoshi.app.ui.mine.viewmodel.RechargeViewModel
import com.dorrivik.xigangdachaoshi.app.util.StringUtil
import com.dorrivik.xigangdachaoshi.app.util.ToastUtil
import com.dorrivik.xigangdachaoshi.databinding.ActivityRechargeBinding

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class RechargeActivity : BaseActivity<ActivityRechargeBinding, RechargeViewModel>(), View.OnClickListener {


    override fun getLayoutId(): Int {
        return R.layout.activity_recharge
    }

    override fun getBaseViewModel(): RechargeViewModel {
        return RechargeViewModel()
    }

    override fun init() {
        // Registration happens before anything can post a success event, and it is paired with the
        // unregister in onDestroy so the bus does not keep delivering to a destroyed activity.
        EventBus.getDefault().register(this)
        isWhiteStatusBar = false
        findViewById<TextView>(R.id.tv_right).text = "充值说明"
        findViewById<TextView>(R.id.tv_right).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_right).setTextColor(resources.getColor(R.color.txt_lv5))
        initTitle("账户充值")
        // The binding is assigned before viewModel.init() so that init runs with the binding
        // already set.
        viewModel?.bind = binding
        viewModel?.init()

        findViewById<TextView>(R.id.tv_right).setOnClickListener(this)
        findViewById<TextView>(R.id.tvRecharge).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvRecharge -> {
                // A null or empty id means no package is selected, so a snack bar prompts the user
                // and recharge() is not called.
                if (StringUtil.isEmpty(viewModel?.id)) {
                    ToastUtil.showTopSnackBar(this, "请选择充值套餐")
                    return
                }
                viewModel?.recharge()
            }
            R.id.tv_right -> {
                // With no explanation URL, a "no description" snack bar is shown instead of
                // opening an empty web page.
                if (StringUtil.isEmpty(viewModel?.contentUrl)) {
                    ToastUtil.showTopSnackBar(this, "暂无说明")
                    return
                }
                // WebActivity is given its page title and the URL to load under the keys "title"
                // and "url".
                val bundle = Bundle()
                bundle.putString("title", "充值说明")
                bundle.putString("url", viewModel?.contentUrl)
                MyApplication.openActivity(this, WebActivity::class.java, bundle)
                return
            }
        }
    }


    /**
     * RechargeSuccessActivity posts this event when it starts, so this screen closes and back
     * navigation skips it.
     */
    @Subscribe
    fun onEvent(model: RechargeSuccessModel) {
        finish()
    }

    /**
     * Unregisters the subscription that init registered.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
