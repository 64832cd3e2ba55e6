/*
 * Collects feedback text and passes it to the view model's saveFeedback. It first checks that the
 * text is not empty and is no longer than 150 characters, and shows a top snackbar and stops if
 * either check fails.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine

import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView

import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.base.BaseActivity
import com.dorrivik.xigangdachaoshi.app.ui.mine.viewmodel.FeedBackViewModle
import com.dorrivik.xigangdachaoshi.app.util.ToastUtil
import com.dorrivik.xigangdachaoshi.databinding.ActivityFeedbackBinding

class FeedBackActivity : BaseActivity<ActivityFeedbackBinding, FeedBackViewModle>() {
    override fun init() {
        isWhiteStatusBar = false
        initTitle("意见反馈")
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_feedBack).text)) {
                ToastUtil.showTopSnackBar(this, "请输入反馈内容！")
                return@setOnClickListener
            }
            // The length is counted in characters, so 150 characters pass and 151 are rejected.
            if (findViewById<EditText>(R.id.et_feedBack).text.toString().length > 150) {
                ToastUtil.showTopSnackBar(this, "请输入内容过多！")
                return@setOnClickListener
            }
            viewModel?.saveFeedback(findViewById<EditText>(R.id.et_feedBack).text.toString())
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_feedback
    }

    override fun getBaseViewModel(): FeedBackViewModle {
        return FeedBackViewModle()
    }

}
