/*
 * Tells whether an app is installed by asking PackageManager for its package info; a
 * NameNotFoundException means it is absent. The three named checks call isInstalled with fixed
 * package names.
 */
package com.dorrivik.xigangdachaoshi.app.util

import android.content.Context
import android.content.pm.PackageManager

/**
 * 判断第三方应用是否安装
 */
object InstalAppUtil {

    fun checkAliPayInstalled(context: Context): Boolean = isInstalled(context, "com.eg.android.AlipayGphone")

    fun isQQClientAvailable(context: Context): Boolean = isInstalled(context, "com.tencent.mobileqq")

    fun isWeiXinClientAvailable(context: Context): Boolean = isInstalled(context, "com.tencent.mm")

    fun isInstalled(context: Context, packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
