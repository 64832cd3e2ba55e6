/*
 * Screen for changing the nickname. Save rejects an empty name field with a snackbar; otherwise it
 * passes the entered text to the view model's updateMemberInfo. Unlike the other two screens, this
 * one never gives the view model its binding and never calls its init().
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine

import android.text.TextUtils

import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.base.BaseActivity
import com.dorrivik.xigangdachaoshi.app.ui.mine.viewmodel.ChangeNicknameViewModel
import com.dorrivik.xigangdachaoshi.app.util.ToastUtil
import com.dorrivik.xigangdachaoshi.databinding.ActivityChangeNicknameBinding

import kotlinx.android.synthetic.main.activity_change_nickname.*

/**
 *   修改昵称
 */
class ChangeNicknameActivity : BaseActivity<ActivityChangeNicknameBinding, ChangeNicknameViewModel>() {
    override fun getBaseViewModel(): ChangeNicknameViewModel {
        return ChangeNicknameViewModel()
    }

    override fun init() {
        isWhiteStatusBar = false
        initTitle("修改昵称")

        // 保存
        tvSave.setOnClickListener {
            if (TextUtils.isEmpty(etName.text.toString())) {
                ToastUtil.showTopSnackBar(this@ChangeNicknameActivity, "请输入昵称")
                return@setOnClickListener
            }
            // The text is passed untrimmed, and a name made only of spaces still passes the
            // isEmpty check above.
            viewModel?.updateMemberInfo(etName.text.toString())
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_change_nickname
    }
}
