/*
 * Shows one order's details and lets the rider phone the contact stored in the view model. init
 * copies the order number from the intent into the view model, binds the layout and asks for the
 * order detail. Tapping the phone icon first checks call permission with request code 0. The same
 * number is built again in onRequestPermissionsResult, so a tap made without permission still
 * dials once permission is granted.
 */
package com.dorrivik.xigangdachaoshi.app.ui.rider

import android.content.pm.PackageManager
import android.widget.ImageView
import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.base.BaseActivity
import com.dorrivik.xigangdachaoshi.app.dialog.PermissionsDialog
import com.dorrivik.xigangdachaoshi.app.ui.rider.viewmodel.RiderOrderDetailViewModel
import com.dorrivik.xigangdachaoshi.app.util.PermissionUtil
import com.dorrivik.xigangdachaoshi.app.util.TellUtil
import com.dorrivik.xigangdachaoshi.databinding.ActivityOrderDetialRiderBinding

class RiderOrderDetailActivity : BaseActivity<ActivityOrderDetialRiderBinding, RiderOrderDetailViewModel>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_order_detial_rider
    }

    override fun getBaseViewModel(): RiderOrderDetailViewModel {
        return RiderOrderDetailViewModel()
    }

    override fun init() {
        // orderNum is set only when the extra is present; otherwise the view model keeps its own
        // value, and getOrderDetail runs either way.
        intent.getStringExtra("orderNum")?.let { viewModel?.orderNum = it }
        initTitle("订单详情")
        viewModel?.bind = binding
        viewModel?.getOrderDetail()

        findViewById<ImageView>(R.id.iv_phone).setOnClickListener {
            if (PermissionUtil.TellPermissionAlbum(this, 0)) {
                // For area code "86" the number gets a plus and the code in front, so "86" with
                // telephone "123456" dials "+86123456". Any other code, or a null one (null.equals
                // returns false), dials the telephone alone.
                if (viewModel?.areaCode.equals("86")) TellUtil.tell(
                    this,
                    "+" + viewModel?.areaCode + viewModel?.telephone
                )
                else TellUtil.tell(this, viewModel?.telephone)
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when {
            // Any other result, such as a denied permission, an empty result array or another
            // request code, shows the permission dialog instead of dialling.
            grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED && requestCode == 0 -> {
                TellUtil.tell(this, if (viewModel?.areaCode.equals("86")) "+" + viewModel?.areaCode + viewModel?.telephone else viewModel?.telephone)
            }
            else -> PermissionsDialog.dialog(this, "需要拨打电话权限")
        }
    }
}
