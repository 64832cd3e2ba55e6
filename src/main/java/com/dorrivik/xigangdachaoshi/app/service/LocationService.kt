/*
 * Requests high-accuracy updates from the fused location provider on the main looper. The callback
 * writes the first delivered location to StaticUtil and, as text, to shared preferences, then
 * posts on the default EventBus. stopSelf then leads to onDestroy, which removes the update
 * request.
 */
package com.dorrivik.xigangdachaoshi.app.service

import android.annotation.SuppressLint
import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.os.Looper
import com.dorrivik.xigangdachaoshi.app.util.SharedPreferencesUtil
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import org.greenrobot.eventbus.EventBus

/**
 * 定位服务：取得第一次定位后保存经纬度，通知 "location"，然后停止
 */
class LocationService : Service() {

    private var fusedLocationClient: FusedLocationProviderClient? = null

    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult?) {
            // A null result, or one without a last location, is ignored and updates keep running.
            val location = locationResult?.lastLocation ?: return
            StaticUtil.lat = location.latitude
            StaticUtil.lng = location.longitude
            SharedPreferencesUtil.putSharePre(this@LocationService, "lat", location.latitude.toString())
            SharedPreferencesUtil.putSharePre(this@LocationService, "lng", location.longitude.toString())
            EventBus.getDefault().post("location")
            stopSelf()
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    // StartupPageActivity starts this only after the location permission was granted.
    @SuppressLint("MissingPermission")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The client is created and updates are requested only on the first start; later starts
        // before the service stops add no second request.
        if (fusedLocationClient == null) {
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
            val locationRequest = LocationRequest().apply {
                // Values in ms: updates every 10 s, but no faster than every 5 s.
                interval = 10000
                fastestInterval = 5000
                priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            }
            fusedLocationClient?.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
        }
        // If the process is killed, the service is not restarted.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        fusedLocationClient?.removeLocationUpdates(locationCallback)
        super.onDestroy()
    }
}
