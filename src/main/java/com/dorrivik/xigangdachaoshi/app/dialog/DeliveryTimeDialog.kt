/*
 * Shows a dialog at the bottom of the screen for choosing between immediate delivery and a custom
 * time, then reports the choice as 0 or 1 through DeliveryTimeCallBacck. The dialog, its views and
 * the current choice live in the object and are reused across show calls until diss drops the
 * dialog. Each show call sets the listeners again, so they capture the latest activity and
 * callback.
 */
package com.dorrivik.xigangdachaoshi.app.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import com.dorrivik.xigangdachaoshi.R

@SuppressLint("StaticFieldLeak")
object DeliveryTimeDialog {
    private var dialog: AlertDialog? = null
    /**
     * Stored in the object, so the last choice carries over to the next show, and confirm reports
     * it even when no option is tapped.
     */
    private var flag: Int = 0                   //0表示立即送达，1表示自定义时间

    fun show(context: Activity, deliveryTimeCallBacck: DeliveryTimeCallBacck) {
        if (dialog == null) {
            dialog = AlertDialog.Builder(context, R.style.Dialog).create()
            dialog?.show()
            val view =
                LayoutInflater.from(context).inflate(R.layout.dialog_delivery_time, null)
            tv_enter = view.findViewById(R.id.tv_enter)
            iv_cancel = view.findViewById(R.id.iv_cancel)
            tv_liji = view.findViewById(R.id.tv_liji)
            tv_zidingyi = view.findViewById(R.id.tv_zidingyi)
            dialog!!.window!!.setContentView(view)
        } else {
            dialog?.show()
        }

        // Each option sets flag and swaps styles, so only the chosen option has the highlighted
        // background and white text.
        tv_liji?.setOnClickListener {
            flag = 0
            tv_liji?.setBackgroundResource(R.drawable.button_true8)
            tv_liji?.setTextColor(context.resources.getColor(R.color.white))
            tv_zidingyi?.setBackgroundColor(context.resources.getColor(R.color.white))
            tv_zidingyi?.setTextColor(context.resources.getColor(R.color.colorTabText))
        }

        tv_zidingyi?.setOnClickListener {
            flag = 1
            tv_liji?.setBackgroundColor(context.resources.getColor(R.color.white))
            tv_liji?.setTextColor(context.resources.getColor(R.color.colorTabText))
            tv_zidingyi?.setBackgroundResource(R.drawable.button_true8)
            tv_zidingyi?.setTextColor(context.resources.getColor(R.color.white))
        }

        tv_enter?.setOnClickListener {
            // The callback receives flag before the dialog closes, while the cancel icon closes
            // the dialog without calling it.
            deliveryTimeCallBacck.time(flag)
            dialog?.dismiss()
        }

        iv_cancel?.setOnClickListener { dialog?.dismiss() }

        val win = dialog!!.window
        win!!.setWindowAnimations(R.style.dialogAnim)
        win.setGravity(Gravity.BOTTOM)
        val windowManager = context.windowManager
        val display = windowManager.defaultDisplay
        val lp = win.attributes
        lp.width = display.width
        win.attributes = lp
    }

    private var tv_enter: TextView? = null
    private var iv_cancel: ImageView? = null
    private var tv_liji: TextView? = null
    private var tv_zidingyi: TextView? = null

    interface DeliveryTimeCallBacck {
        fun time(flag: Int)
    }
    fun diss() {
        dialog?.run {
            if (isShowing) {
                dismiss()
            }
            // Dropping the dialog makes the next show inflate fresh views, but flag keeps its last
            // value.
            dialog = null
        }
    }
}
