/*
 * Customer service screen that hands the binding to its view model, starts it, and dials the
 * hotline number the view model holds. When the call permission is missing, the call waits for
 * onRequestPermissionsResult instead of happening straight from the click.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine

import android.content.pm.PackageManager
import android.widget.TextView

import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.base.BaseActivity
import com.dorrivik.xigangdachaoshi.app.dialog.PermissionsDialog
import com.dorrivik.xigangdachaoshi.app.ui.mine.viewmodel.KeFuViewModel
import com.dorrivik.xigangdachaoshi.app.util.PermissionUtil
import com.dorrivik.xigangdachaoshi.app.util.TellUtil
import com.dorrivik.xigangdachaoshi.databinding.ActivityKfzxBinding

/**
 *   客服中心：常见问题 + 客服热线
 */
class KeFuActivity : BaseActivity<ActivityKfzxBinding, KeFuViewModel>() {

    override fun getBaseViewModel(): KeFuViewModel {
        return KeFuViewModel()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_kfzx
    }

    override fun init() {
        isWhiteStatusBar = false
        initTitle("客服中心")
        // bind is assigned first, so it is already in place when init() runs.
        viewModel?.bind = binding
        viewModel?.init()

        // 拨打客服热线; the number comes with the question list, so it is empty until that loads.
        findViewById<TextView>(R.id.tvCall).setOnClickListener {
            // True means the call can go ahead now; otherwise the number is dialled later from
            // onRequestPermissionsResult once the permission is granted.
            if (PermissionUtil.TellPermissionAlbum(this, 0)) {
                TellUtil.tell(this, viewModel?.kefuTel)
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 0 is the one passed to TellPermissionAlbum above.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED && requestCode == 0) {
            TellUtil.tell(this, viewModel?.kefuTel)
        } else {
            PermissionsDialog.dialog(this, "需要拨打电话权限")
        }
    }
}
