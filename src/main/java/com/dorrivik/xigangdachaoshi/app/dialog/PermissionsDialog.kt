/*
 * Shows a confirm/cancel alert under the given title; confirming opens this app's system settings
 * page.
 */
package com.dorrivik.xigangdachaoshi.app.dialog

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

object PermissionsDialog {

    fun dialog(context: Context, title: String){
        val builder = AlertDialog.Builder(context)

        //    设置Title的内容
        builder.setTitle(title)
        //    设置Content来显示一个信息
        builder.setMessage("是否开启？")

        builder.setPositiveButton("确定"){dialog,which ->
            val mIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.packageName))
            context.startActivity(mIntent)
        }

        // Cancel does nothing beyond closing the dialog.
        builder.setNegativeButton("取消") { _, _ ->
        }

        builder.show()
    }

}
