/*
 * Screen for changing the password: it sets its title, hands its data binding to
 * ChangePswViewModel and sends each tap on tvConfirm to that view model's updatePassword.
 */
package com.dorrivik.xigangdachaoshi.app.ui.rider

import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.base.BaseActivity
import com.dorrivik.xigangdachaoshi.app.ui.rider.viewmodel.ChangePswViewModel
import com.dorrivik.xigangdachaoshi.databinding.ActivityChangePswBinding

import kotlinx.android.synthetic.main.activity_change_psw.*

class ChangePswActivity : BaseActivity<ActivityChangePswBinding, ChangePswViewModel>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_change_psw
    }

    override fun getBaseViewModel(): ChangePswViewModel {
        return ChangePswViewModel()
    }

    override fun init() {
        initTitle("修改密码")
        // The binding is handed over before the click listener is set, so any call to
        // updatePassword from the button finds bind already assigned.
        viewModel?.bind = binding
        tvConfirm.setOnClickListener {
            viewModel?.updatePassword()
        }
    }
}
