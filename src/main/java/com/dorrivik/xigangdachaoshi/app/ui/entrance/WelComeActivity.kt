/*
 * Fullscreen feature showcase driven by WelComeViewModel: init hands the view model the binding
 * and the fragment manager, then calls its init, and tapping tv_jump calls welCome(0).
 */
package com.dorrivik.xigangdachaoshi.app.ui.entrance

import android.view.WindowManager

import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.base.BaseActivity
import com.dorrivik.xigangdachaoshi.app.ui.entrance.viewmodel.WelComeViewModel
import com.dorrivik.xigangdachaoshi.databinding.ActivityWelcomeBinding

import kotlinx.android.synthetic.main.activity_welcome.*

/**
 *desc   :功能及优势展示
 */
class WelComeActivity : BaseActivity<ActivityWelcomeBinding,WelComeViewModel>() {
    override fun getBaseViewModel(): WelComeViewModel {
        return WelComeViewModel()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_welcome
    }

    override fun init() {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        /*激活ViewModel操作*/
        viewModel?.let {
            it.bind = binding
            it.supportFragmentManager = supportFragmentManager
            it.init()
        }

        tv_jump.setOnClickListener {
            viewModel?.welCome(0)
        }

    }
}
