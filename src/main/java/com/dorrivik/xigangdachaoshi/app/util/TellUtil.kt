/*
 * Places a direct call to the given number without a dialer step. An empty number does nothing,
 * and a device with no call handler shows a top message instead of crashing.
 */
package com.dorrivik.xigangdachaoshi.app.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

object TellUtil {

    /** 直接拨号（先申请 CALL_PHONE），号码为空时不拨 */
    @SuppressLint("MissingPermission")
    fun tell(activity: Activity, phone: String?) {
        if (StringUtil.isEmpty(phone)) return
        try {
            activity.startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:$phone")))
        } catch (e: ActivityNotFoundException) {
            ToastUtil.showTopSnackBar(activity, "无法拨打电话")
        }
    }
}
