/*
 * Runs the password-change screen. init gives the data binding to the view model before calling
 * the view model's own init. It then fills the phone field from shared preferences and passes the
 * stored area code to the view model. Clicks hand off sending the SMS and confirming the change to
 * that view model.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine

import android.text.TextUtils
import android.view.View

import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.base.BaseActivity
import com.dorrivik.xigangdachaoshi.app.ui.mine.viewmodel.UserChangePswViewModel
import com.dorrivik.xigangdachaoshi.app.util.SharedPreferencesUtil
import com.dorrivik.xigangdachaoshi.databinding.ActivityChangePwsUserBinding
import kotlinx.android.synthetic.main.activity_change_pws_user.*

class UserChangePassWordActivity : BaseActivity<ActivityChangePwsUserBinding, UserChangePswViewModel>(),
    View.OnClickListener {
    override fun getLayoutId(): Int {
       return R.layout.activity_change_pws_user
    }

    override fun getBaseViewModel(): UserChangePswViewModel {
        return UserChangePswViewModel()
    }

    override fun init() {
        isWhiteStatusBar = false
        initTitle("修改密码")
        var mModel = viewModel
        if (mModel != null) {
            mModel.bind = binding
            mModel.init()
        }
        tvPhoneNum.text = SharedPreferencesUtil.getSharePreStr(this, "phone")
        if (mModel != null) {
            mModel.areaCode = SharedPreferencesUtil.getSharePreStr(this, "areaCode")
        }
        tvSendMes.setOnClickListener(this)
        tvConfirm.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvSendMes -> {
                // No SMS is requested while the phone text is empty. The number sent is whatever
                // init copied from preferences.
                if (!TextUtils.isEmpty(tvPhoneNum.text.toString())) {
                    viewModel?.sendSms(tvPhoneNum.text.toString())
                }
            }
            R.id.tvConfirm -> {
                viewModel?.updatePassword()
            }
        }
    }
}
