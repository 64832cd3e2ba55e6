/*
 * Stores strings and booleans in one private preferences file named xigang_config. A null context
 * turns writes into no-ops and reads into defaults, and writes go through apply, which saves to
 * disk in the background.
 */
package com.dorrivik.xigangdachaoshi.app.util

import android.content.Context
import android.content.SharedPreferences

/**
 * 本地保存（uid、phone、userType、areaCode、isFirst、lat、lng）
 */
object SharedPreferencesUtil {
    private const val NAME = "xigang_config"

    private fun prefs(context: Context?): SharedPreferences? =
        context?.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    fun putSharePre(context: Context?, key: String, value: String?) {
        prefs(context)?.edit()?.putString(key, value)?.apply()
    }

    fun putSharePre(context: Context?, key: String, value: Boolean) {
        prefs(context)?.edit()?.putBoolean(key, value)?.apply()
    }

    /** 没有保存过时为 "" */
    fun getSharePreStr(context: Context?, key: String): String = prefs(context)?.getString(key, "") ?: ""

    /**
     * An unsaved key reads as false.
     */
    fun getSharePreBoolean(context: Context?, key: String): Boolean =
        prefs(context)?.getBoolean(key, false) ?: false
}
