/*
 * Starts navigation to a coordinate. It uses turn-by-turn navigation in the maps app named by
 * GOOGLE_MAP when that app is installed, and otherwise sends a geo: view any map app can take,
 * showing a toast when none can.
 */
package com.dorrivik.xigangdachaoshi.app.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

object MapNavigationUtils {
    private const val GOOGLE_MAP = "com.google.android.apps.maps"

    /** 谷歌地图导航到 (lat, lng)；没有安装谷歌地图时用其他地图应用打开该位置 */
    @JvmStatic
    fun toGoogleMap(context: Context, lng: String, lat: String) {
        // The arguments come lng first, but both URIs put lat first, e.g. lng "100" and lat "13"
        // give q=13,100.
        val intent = if (InstalAppUtil.isInstalled(context, GOOGLE_MAP)) {
            Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=$lat,$lng")).setPackage(GOOGLE_MAP)
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse("geo:$lat,$lng?q=$lat,$lng"))
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            ToastUtil.showToast("请先安装地图应用")
        }
    }
}
