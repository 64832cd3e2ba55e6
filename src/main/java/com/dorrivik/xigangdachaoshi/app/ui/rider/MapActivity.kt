/*
 * Shows a Google map centred on the rider's live position, with a button that passes a fixed
 * coordinate pair to MapNavigationUtils.toGoogleMap. The map loads asynchronously while location
 * permission is checked. Location updates start when permission is granted and again when the map
 * becomes ready, and each start replaces the callback from the previous one. Each fix is logged
 * and passed to handleLocation, which turns on the my-location layer and moves the camera if the
 * map exists. Updates are removed in onDestroy.
 */
package com.dorrivik.xigangdachaoshi.app.ui.rider

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.location.Location
import android.os.Looper
import android.support.v4.content.ContextCompat
import android.widget.Button

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.base.BaseActivity
import com.dorrivik.xigangdachaoshi.app.base.BaseViewModel
import com.dorrivik.xigangdachaoshi.app.dialog.PermissionsDialog
import com.dorrivik.xigangdachaoshi.app.util.MapNavigationUtils
import com.dorrivik.xigangdachaoshi.app.util.PermissionUtil
import com.dorrivik.xigangdachaoshi.app.util.abLog
import com.dorrivik.xigangdachaoshi.databinding.ActivityMapBinding

/**
 * A plain BaseViewModel is enough here, because all of the screen's work happens in the activity
 * itself.
 */
class MapActivity : BaseActivity<ActivityMapBinding, BaseViewModel>() {
    override fun getBaseViewModel(): BaseViewModel {
        return BaseViewModel()
    }

    /**
     * Stays null until getMapAsync delivers the map, and handleLocation skips all map work while
     * it is null.
     */
    private var googleMap: GoogleMap? = null
    /**
     * The lateinit location fields below are assigned only in initLocationOption, and
     * locationCallback.isInitialized is what shows that updates were started before any removal.
     */
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private lateinit var locationRequest: LocationRequest
    private lateinit var locationCallback: LocationCallback
    override fun getLayoutId(): Int {
        return R.layout.activity_map
    }

    override fun init() {

        // The cast throws if R.id.map is not a SupportMapFragment. Map loading starts first;
        // updates then start at once if LocationPermissionAlbum returns true, otherwise after
        // onRequestPermissionsResult with request code 0.
        var mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync { onMapReady(it) }

        // 获取定位权限
        if (PermissionUtil.LocationPermissionAlbum(this, 0))
            initLocationOption()

        // 打开其他地图
        findViewById<Button>(R.id.startOtherMap).setOnClickListener {
            // The destination strings are fixed and do not depend on any location fix.
            MapNavigationUtils.toGoogleMap(this, "114.206367", "34.466862")
        }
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
            // Request code 0 matches the code passed to LocationPermissionAlbum. Any other outcome
            // shows the permission dialog.
            grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED && requestCode == 0 -> {
                // A grant may come on top of the start made in onMapReady, and initLocationOption
                // removes the earlier callback, so only one stream of updates stays active.
                initLocationOption()
            }
            else -> {
                // A denial, an empty result or any other request code shows the dialog, and no
                // updates start.
                PermissionsDialog.dialog(this, "需要定位权限")
            }
        }
    }

    /**
     * 地图加载完成回调
     */
    private fun onMapReady(map: GoogleMap) {
        this.googleMap = map
        // Starting updates once the map exists lets the next fix place the camera, even if earlier
        // fixes came in while googleMap was null. Without location permission they start from
        // onRequestPermissionsResult instead.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            initLocationOption()
    }

    // 定位方法
    @SuppressLint("MissingPermission")
    private fun initLocationOption() {
        // A second start replaces the first one's updates rather than adding to them.
        if (this::locationCallback.isInitialized) fusedLocationClient.removeLocationUpdates(locationCallback)
        // A new client is created on every call, and the removal above uses the old client, which
        // registered the old callback.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        locationRequest = LocationRequest()
            .apply {
                // Asks for a fix about every 10 s and accepts fixes as often as every 5 s when one
                // is already available; high accuracy favours GPS.
                interval = 10000 // 10 seconds interval
                fastestInterval = 5000 // 5 seconds fastest interval
                priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            }

        // Callbacks are delivered on the looper of the thread that calls initLocationOption, which
        // is passed as Looper.myLooper().
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult?) {
                // A null result is ignored.
                locationResult ?: return
                // Only the newest location in the batch is used, and earlier ones in the same
                // result are dropped.
                with(locationResult.lastLocation) {
                    val yourLatLng = LatLng(this.latitude, this.longitude)
                    abLog.e("map定位成功", yourLatLng.latitude.toString() + "," + yourLatLng.longitude.toString())
                    handleLocation(this)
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


    // 定位成功后回调函数
    @SuppressLint("MissingPermission")
    private fun handleLocation(location: Location) {
        // Fixes that arrive before onMapReady are dropped here. Enabling the my-location layer
        // needs location permission at runtime, and this method is reached only from updates that
        // were started with that permission.
        googleMap?.apply {
            // 显示用户当前位置、按钮和点击事件
            isMyLocationEnabled = true
            uiSettings.isMyLocationButtonEnabled = true
            // Every fix re-centres the camera at zoom 15, so a user who pans away is pulled back
            // by the next fix, within about 5 to 10 s.
            moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(location.latitude, location.longitude),
                    15.0f
                )
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The updates hold this screen; they end with it.
        if (this::locationCallback.isInitialized) fusedLocationClient.removeLocationUpdates(locationCallback)
    }

}
