/*
 * Checks a set of runtime permissions and requests only the missing ones. The three public
 * functions pass request a fixed group: storage and camera, location, or calling.
 */
package com.dorrivik.xigangdachaoshi.app.util

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat

/**
 * 权限：都已授予时返回 true，否则发起申请（结果回到 onRequestPermissionsResult）并返回 false
 */
object PermissionUtil {

    /** 内存卡和拍照 */
    fun ApplyPermissionAlbum(activity: Activity, requestCode: Int): Boolean = request(
        activity, requestCode,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA
    )

    /** 定位 */
    fun LocationPermissionAlbum(activity: Activity, requestCode: Int): Boolean = request(
        activity, requestCode,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    /** 拨打电话 */
    fun TellPermissionAlbum(activity: Activity, requestCode: Int): Boolean =
        request(activity, requestCode, Manifest.permission.CALL_PHONE)

    private fun request(activity: Activity, requestCode: Int, vararg permissions: String): Boolean {
        // Only permissions not yet granted are requested, e.g. with camera granted, only the
        // storage pair is asked for.
        val denied = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        // When all are granted no dialog appears, and the caller can go on at once.
        if (denied.isEmpty()) return true
        ActivityCompat.requestPermissions(activity, denied.toTypedArray(), requestCode)
        return false
    }
}
