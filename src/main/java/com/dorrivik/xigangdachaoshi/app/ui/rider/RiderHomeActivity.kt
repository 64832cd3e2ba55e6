/*
 * Rider home screen with two tabs, new tasks and to-be-delivered, plus buttons that open the user
 * and message screens. It requests the rider's position roughly every 100 s, stores each fix in
 * shared preferences under "lat" and "lng", then calls updateLngAndLat on RiderHomeViewModel. Tab
 * badge counts and logout arrive through EventBus: registration happens in init and unregistration
 * in onDestroy. A new intent that carries a "flag" extra refreshes the new-task fragment.
 */
package com.dorrivik.xigangdachaoshi.app.ui.rider

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.support.v4.app.Fragment
import android.view.View

import com.androidkun.xtablayout.XTabLayout
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.dorrivik.xigangdachaoshi.MyApplication
import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.base.BaseActivity
import com.dorrivik.xigangdachaoshi.app.dialog.PermissionsDialog
import com.dorrivik.xigangdachaoshi.app.ui.rider.adapter.MFragmentStatePagerAdapter
import com.dorrivik.xigangdachaoshi.app.ui.rider.fragment.NewTaskFra
import com.dorrivik.xigangdachaoshi.app.ui.rider.fragment.SendingFra
import com.dorrivik.xigangdachaoshi.app.ui.rider.model.LogoutModel
import com.dorrivik.xigangdachaoshi.app.ui.rider.model.RiderHomeOrderNumModel
import com.dorrivik.xigangdachaoshi.app.ui.rider.viewmodel.RiderHomeViewModel
import com.dorrivik.xigangdachaoshi.app.util.PermissionUtil
import com.dorrivik.xigangdachaoshi.app.util.SharedPreferencesUtil
import com.dorrivik.xigangdachaoshi.databinding.ActivityRiderhomeBinding

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_riderhome.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The activity is its own click listener for ivUser and ivMessage.
 */
class RiderHomeActivity : BaseActivity<ActivityRiderhomeBinding, RiderHomeViewModel>(), View.OnClickListener {

    override fun getBaseViewModel(): RiderHomeViewModel {
        return RiderHomeViewModel()
    }

    private lateinit var fusedLocationClient: FusedLocationProviderClient

    private lateinit var locationRequest: LocationRequest

    private lateinit var locationCallback: LocationCallback

    /**
     * The order matches the titles array: index 0 is NewTaskFra and index 1 is SendingFra, and
     * onNewIntent relies on index 0.
     */
    var fragments = ArrayList<Fragment>()

    override fun getLayoutId(): Int {
        return R.layout.activity_riderhome
    }

    override fun init() {
        // Pairs with the unregister in onDestroy, since EventBus throws if the same subscriber
        // registers twice.
        EventBus.getDefault().register(this)
        isWhiteStatusBar = true
        val titles = arrayOf("新任务", "待送达")
        val newTaskFra = NewTaskFra()
        val sendingFra = SendingFra()
        fragments.add(newTaskFra)
        fragments.add(sendingFra)
        // Both tabs share the width.
        tab.tabMode = XTabLayout.MODE_FIXED
        // The adapter receives this same list, so fragments[0] is the fragment behind the first
        // tab.
        viewPager.adapter = MFragmentStatePagerAdapter(supportFragmentManager, fragments, titles)
        tab.setupWithViewPager(viewPager)

        ivUser.setOnClickListener(this)
        ivMessage.setOnClickListener(this)

        // 获取定位权限
        if (PermissionUtil.LocationPermissionAlbum(this, 0))
            initLocationOption()

        // Called once at start, before any fix from this screen's request can arrive, and again
        // after every stored fix.
        viewModel?.updateLngAndLat()
    }

    /**
     * 获取权限回调
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when {
            // Request code 0 matches the code passed to LocationPermissionAlbum.
            grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED && requestCode == 0 -> {
                initLocationOption()
            }
            else -> {
                // A denial, an empty result or any other request code shows the dialog, and no
                // location updates start.
                PermissionsDialog.dialog(this, "需要定位权限")
            }
        }
    }


    // 定位方法
    @SuppressLint("MissingPermission")
    private fun initLocationOption() {
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        locationRequest = LocationRequest()
            .apply {
                // Asks for a fix about every 100 s and accepts fixes no more often than every 50
                // s, ten times sparser than MapActivity's 10 s and 5 s.
                interval = 100000 // 100 seconds interval
                fastestInterval = 50000 // 50 seconds fastest interval
                priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            }

        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult?) {
                // A null result is ignored, so nothing is stored and the view model is not called.
                locationResult ?: return
                // Only the newest location in the batch is stored.
                with(locationResult.lastLocation) {
                    val yourLatLng = LatLng(this.latitude, this.longitude)

                    // Coordinates are stored as decimal strings, so 34.46 becomes "34.46". lat is
                    // written before lng, and updateLngAndLat runs only after both are stored.
                    SharedPreferencesUtil.putSharePre(
                        this@RiderHomeActivity,
                        "lat",
                        yourLatLng.latitude.toString()
                    )
                    SharedPreferencesUtil.putSharePre(
                        this@RiderHomeActivity,
                        "lng",
                        yourLatLng.longitude.toString()
                    )
                    viewModel?.updateLngAndLat()
                }
            }
        }
        //开始定位
        fusedLocationClient.requestLocationUpdates(
            locationRequest,
            locationCallback,
            Looper.myLooper()
        )
    }

    /**
     * Without a thread mode, EventBus delivers on the posting thread, so these view updates need
     * the event posted from the main thread. Counts are compared as text: only exactly "0" hides a
     * badge, "3" shows "3", and "00" would be shown as it is.
     */
    @Subscribe
    fun onEvent(model: RiderHomeOrderNumModel) {
        if (model.dqhCount != "0") {
            tvNewNum.visibility = View.VISIBLE
            tvNewNum.text = model.dqhCount
        } else
            tvNewNum.visibility = View.GONE

        if (model.dsdCount != "0") {
            tvSendingNum.visibility = View.VISIBLE
            tvSendingNum.text = model.dsdCount
        } else
            tvSendingNum.visibility = View.GONE
    }

    @Subscribe
    fun onEvent(model: LogoutModel) {
        // Closes the home screen when a logout event is posted.
        finish()
    }

    override fun onClick(v: View?) {
        // v may be null, and any other id does nothing.
        when (v?.id) {
            R.id.ivUser -> {
                MyApplication.openActivity(this, RiderUserHomeActivity::class.java)
            }
            R.id.ivMessage -> {
                MyApplication.openActivity(this, RiderMessageActivity::class.java)
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Only whether the extra is present matters; its value is never read.
        if (intent?.getStringExtra("flag") != null){
            // When a new intent carries a "flag" extra, the new-task tab is refreshed through its
            // onNewIntent. Index 0 is NewTaskFra.
            (fragments[0] as NewTaskFra).onNewIntent()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters so EventBus no longer delivers to the destroyed activity, and ends the
        // location updates, which hold it.
        EventBus.getDefault().unregister(this)
        if (this::locationCallback.isInitialized) fusedLocationClient.removeLocationUpdates(locationCallback)
    }

}
