/*
 * Builds a new, uncached coupon popup on every showDialog() call, centred on screen. The back key
 * can close it, but a touch outside cannot. Tapping the close icon dismisses it.
 */
package com.dorrivik.xigangdachaoshi.app.dialog

import android.app.Activity
import android.app.AlertDialog
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView

import com.dorrivik.xigangdachaoshi.R

object ShouYeCouPonDialog {


    fun showDialog(context: Activity) {
        val dialog = AlertDialog.Builder(context, R.style.Dialog).create()
        dialog.show()
        val checkWindowLl = LayoutInflater.from(context).inflate(R.layout.dialog_shouye_coupon, null)
        dialog.window!!.setContentView(checkWindowLl)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)
        val window = dialog.window!!
        val lp = window.attributes
        val dm = context.resources.displayMetrics
        // 85% of widthPixels, so a screen 1080 pixels wide gives 918.
        lp.width = (dm.widthPixels * 0.85).toInt()
        window.setGravity(Gravity.CENTER)
        checkWindowLl.findViewById<ImageView>(R.id.iv_cancel).setOnClickListener {
            dialog.dismiss()
        }

    }
}
