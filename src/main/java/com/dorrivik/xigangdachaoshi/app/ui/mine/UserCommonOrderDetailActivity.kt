/*
 * Shows one order's detail over a map and turns the two bottom buttons into actions chosen by the
 * view model's status string. init registers with EventBus and requests the map asynchronously. It
 * then gives the view model the order id, order number and binding, and loads the detail. onClick
 * later reads the status, item list, amounts, rider data and support phone from the view model. A
 * posted DoOrderModel closes the screen. Back navigation can restart MainActivity when the screen
 * was opened with flag 0.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine

import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.dorrivik.xigangdachaoshi.MyApplication
import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.base.BaseActivity
import com.dorrivik.xigangdachaoshi.app.dialog.PermissionsDialog
import com.dorrivik.xigangdachaoshi.app.dialog.YesOrNoDialog
import com.dorrivik.xigangdachaoshi.app.ui.MainActivity
import com.dorrivik.xigangdachaoshi.app.ui.WebActivity
import com.dorrivik.xigangdachaoshi.app.ui.mine.model.DataListModel
import com.dorrivik.xigangdachaoshi.app.ui.mine.model.DoOrderModel
import com.dorrivik.xigangdachaoshi.app.ui.mine.viewmodel.UserCommonOrderDetailViewModel
import com.dorrivik.xigangdachaoshi.app.ui.rider.model.ProductListModel
import com.dorrivik.xigangdachaoshi.app.ui.shouye.activity.PayActivity
import com.dorrivik.xigangdachaoshi.app.util.PermissionUtil
import com.dorrivik.xigangdachaoshi.app.util.StatusBarUtil
import com.dorrivik.xigangdachaoshi.app.util.TellUtil
import com.dorrivik.xigangdachaoshi.databinding.ActivityOrderdetailCommonBinding
import kotlinx.android.synthetic.main.activity_orderdetail_common.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class UserCommonOrderDetailActivity : BaseActivity<ActivityOrderdetailCommonBinding, UserCommonOrderDetailViewModel>(),
    View.OnClickListener {
    /**
     * Set only by onMapReady, so it stays null until the asynchronous map callback fires.
     */
    private var googleMap: GoogleMap? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_orderdetail_common
    }

    override fun getBaseViewModel(): UserCommonOrderDetailViewModel {
        return UserCommonOrderDetailViewModel()
    }

    override fun init() {
        // Must be paired with the unregister in onDestroy, or the bus keeps a reference to a
        // destroyed activity.
        EventBus.getDefault().register(this)
        showWhiteStatusBar = false
        // Only API levels 20 and above get the immersive status bar.
        if (Build.VERSION.SDK_INT > 19) {
            StatusBarUtil.immersiveStatusBar(this, 0f)
        }
        (supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { googleMap ->
            onMapReady(googleMap)
        }
        // orderNum keeps the view model's existing value when the extra is absent, whereas orderId
        // is assigned even when its extra is null.
        val orderNum = intent.getStringExtra("orderNum")
        if (orderNum != null) {
            viewModel?.orderNum = orderNum
        }
        // The binding is handed over before getOrderDetail runs. The view model may not have the
        // map yet, because getMapAsync reports later.
        if (viewModel != null) {
            viewModel?.bind = binding
            viewModel?.orderId = intent.getStringExtra("orderId")
            viewModel?.getOrderDetail()
        }
        binding.tvRight.setOnClickListener(this)
        binding.tvLeft.setOnClickListener(this)
        binding.ivBack.setOnClickListener(this)
        binding.ivKf.setOnClickListener(this)
        ivRefresh.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvRight -> {
                // Status "0" opens PayActivity, "1" opens ApplyTkActivity with the ordered
                // products, "2" asks to confirm receipt and "3" opens evaluation. Any other
                // status, including null, just closes the screen.
                when (viewModel?.status) {
                    "0" -> {
                        val bundle = Bundle().apply {
                            putString("num", viewModel?.orderNum)
                            putString("money", viewModel?.payMoney)
                            putString("rate", viewModel?.rate)
                        }
                        MyApplication.openActivity(this, PayActivity::class.java, bundle)
                    }
                    "1" -> {
                        val bundle = Bundle().apply {
                            putString("id", viewModel!!.orderId)
                            val model = DataListModel()
                            val productList: ArrayList<ProductListModel> = java.util.ArrayList()

                            // Copies each order line into a ProductListModel, mapping id to
                            // productId and proName to name. The !! operators throw
                            // NullPointerException if the view model or its list is null.
                            for (i in 0 until viewModel!!.list!!.size) {
                                val product = ProductListModel()
                                product.productId = viewModel!!.list!![i].id
                                product.opId = viewModel!!.list!![i].opId
                                product.name = viewModel!!.list!![i].proName
                                product.fmImage = viewModel!!.list!![i].fmImage
                                product.price = viewModel!!.list!![i].price
                                product.count = viewModel!!.list!![i].count
                                productList.add(product)
                            }
                            model.productList = productList
                            putSerializable("data", model)
                        }
                        MyApplication.openActivity(this, ApplyTkActivity::class.java, bundle)
                    }
                    "2" -> {
                        YesOrNoDialog.showDialog(
                            this,
                            "确定收货？",
                            "取消",
                            "确定",
                            object : YesOrNoDialog.YesOrNoCallback {
                                override fun YesOrNo(yes: Boolean) {
                                    // Only a yes answer confirms, and orderId!! throws if the
                                    // order id is null.
                                    if (yes) {
                                        viewModel?.confirmShouhuo(viewModel!!.orderId!!)
                                    }
                                }
                            })
                    }
                    "3" -> {
                        val bundle = Bundle().apply {
                            putString("id", viewModel!!.orderId)
                            putString("orderNum", viewModel?.orderNum)
                            putString("riderIcon", viewModel?.riderIcon)
                            putString("riderName", viewModel?.riderName)
                        }
                        MyApplication.openActivity(this, EvaluateOrderActivity::class.java, bundle)
                    }
                    else -> {
                        finish()
                    }
                }
            }
            R.id.tvLeft -> {
                // Status "0" opens CancelOrderActivity and "1" dials the support number once phone
                // permission is held. Anything else closes the screen.
                when (viewModel?.status) {
                    "0" -> {
                        val bundle = Bundle().apply {
                            putString("id", viewModel?.orderId)
                        }
                        MyApplication.openActivity(this, CancelOrderActivity::class.java, bundle)
                    }
                    "1" -> {
                        // When this returns false, the call is made from
                        // onRequestPermissionsResult instead, which expects the same request code
                        // 0.
                        if (PermissionUtil.TellPermissionAlbum(this, 0)) {
                            TellUtil.tell(this, viewModel?.kefuTel)
                        }
                    }
                    else -> {
                        finish()
                    }
                }
            }
            R.id.ivBack -> {
                // BackPressed may already open MainActivity and finish when flag is 0, and finish
                // still runs afterwards in every case.
                BackPressed()
                finish()
            }
            R.id.ivKf -> {
                // Opens the web screen on a fixed support-chat address with its title.
                val bundle = Bundle().apply {
                    putString("url", "http://w1.ttkefu.com/k/linkurl/?t=YOUR_KEFU_ID")
                    putString("title", "在线客服")
                }
                MyApplication.openActivity(this@UserCommonOrderDetailActivity, WebActivity::class.java, bundle)
            }
            R.id.ivRefresh -> {
                // Reloads the detail using the order id and number already held by the view model.
                viewModel!!.getOrderDetail()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 0 matches the one passed to TellPermissionAlbum. A denial, or any other
        // request code, or a cancelled request (no results), shows the permission dialog instead.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED && requestCode == 0) {
            TellUtil.tell(this, viewModel?.kefuTel)
        } else {
            PermissionsDialog.dialog(this, "需要拨打电话权限")
        }
    }

    /**
     * Any DoOrderModel posted to the default bus closes this screen, whatever its content. With no
     * thread mode given, EventBus delivers it on the posting thread.
     */
    @Subscribe
    fun onEvent(doOrderModel: DoOrderModel) {
        finish()
    }

    override fun onBackPressed() {
        // Runs the flag check first, so a screen opened with flag 0 starts MainActivity with cmd
        // "shouye" before the normal back handling.
        BackPressed()
        super.onBackPressed()
    }

    fun BackPressed() {
        // flag defaults to -1, so only a caller that passes 0 triggers the MainActivity start;
        // otherwise this does nothing.
        if (intent.getIntExtra("flag", -1) == 0) {
            val bundle = Bundle().apply {
                putString("cmd", "shouye")
            }
            MyApplication.openActivity(this, MainActivity::class.java, bundle)
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun onMapReady(googleMap: GoogleMap) {
        // Shares the ready map with the view model, which keeps its own reference.
        this.googleMap = googleMap
        viewModel?.googleMap = googleMap
    }


}
