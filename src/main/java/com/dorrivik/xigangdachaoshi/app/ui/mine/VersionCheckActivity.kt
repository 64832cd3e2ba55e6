/*
 * Shows a check-for-updates screen with the title set and one tappable text view.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine

import android.widget.TextView

import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.base.BaseActivity
import com.dorrivik.xigangdachaoshi.app.ui.mine.viewmodel.VersionCheckViewModel
import com.dorrivik.xigangdachaoshi.app.util.ToastUtil
import com.dorrivik.xigangdachaoshi.databinding.ActivityVersionCheckBinding

class VersionCheckActivity : BaseActivity<ActivityVersionCheckBinding, VersionCheckViewModel>() {

    override fun getBaseViewModel() = VersionCheckViewModel()

    override fun getLayoutId() = R.layout.activity_version_check

    override fun init() {
        isWhiteStatusBar = false
        initTitle("检查更新")
        // The view is found by id, not through the binding, and the view model is never given the
        // binding here.
        val tvCheck = findViewById<TextView>(R.id.tvCheck)
        // Each tap shows the same top snackbar message and asks nothing of the view model.
        tvCheck.setOnClickListener {
            ToastUtil.showTopSnackBar(this, "当前已是最新版本！")
        }

    }
}
