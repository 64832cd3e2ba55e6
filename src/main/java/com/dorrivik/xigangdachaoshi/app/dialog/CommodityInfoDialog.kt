/*
 * Shows a dialog at the bottom of the screen with one commodity's name, price, stock, origin,
 * shelf life and specification. The object holds a single dialog and its views. The first show
 * call inflates the layout and binds the views. Later calls reuse them and only refill the text.
 * diss dismisses the dialog and drops it, so the next show builds it again for the activity it is
 * given.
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
import com.dorrivik.xigangdachaoshi.app.ui.shouye.model.CommDetailsModel

@SuppressLint("StaticFieldLeak")
object CommodityInfoDialog {
    private var dialog: AlertDialog? = null
    fun show(context: Activity, commModel: CommDetailsModel) {
        if (dialog == null) {
            dialog = AlertDialog.Builder(context, R.style.Dialog).create()
            // The dialog is shown before its window content is set, so the dialog's own setup does
            // not replace the inflated view.
            dialog?.show()
            val view =
                LayoutInflater.from(context).inflate(R.layout.dialog_commodity_info, null)
            tv_enter = view.findViewById(R.id.tv_enter)
            iv_cancel = view.findViewById(R.id.iv_cancel)
            tv_name = view.findViewById(R.id.tv_name)
            tv_money = view.findViewById(R.id.tv_money)
            tv_num = view.findViewById(R.id.tv_num)
            tv_add = view.findViewById(R.id.tv_add)
            tv_period = view.findViewById(R.id.tv_period)
            tv_spec = view.findViewById(R.id.tv_spec)
            dialog!!.window!!.setContentView(view)
        } else {
            dialog?.show()
        }
        // Both buttons only dismiss, which hides the dialog and keeps it, so the same views are
        // filled again on the next call.
        tv_enter?.setOnClickListener { dialog?.dismiss() }
        iv_cancel?.setOnClickListener { dialog?.dismiss() }


        // These lateinit views are bound only on the build path, which always runs once before
        // this point.
        tv_name.text = commModel.name
        tv_money.text = commModel.price
        tv_num.text = commModel.stock
        tv_add.text = commModel.birthplace
        tv_period.text = commModel.shelfLife
        tv_spec.text = commModel.specification

        val win = dialog!!.window
        win!!.setWindowAnimations(R.style.dialogAnim)
        win.setGravity(Gravity.BOTTOM)
        val windowManager = context.windowManager
        val display = windowManager.defaultDisplay
        val lp = win.attributes
        // Setting the width to the display width makes the dialog span the whole screen at the
        // bottom.
        lp.width = display.width
        win.attributes = lp
    }

    private var tv_enter: TextView? = null
    private var iv_cancel: ImageView? = null
    private lateinit var tv_name: TextView
    private lateinit var tv_money: TextView
    private lateinit var tv_num: TextView
    private lateinit var tv_add: TextView
    private lateinit var tv_period: TextView
    private lateinit var tv_spec: TextView

    fun diss() {
        dialog?.run {
            if (isShowing) {
                dismiss()
            }
            // Clearing the reference makes the next show call rebuild the dialog and rebind every
            // view.
            dialog = null
        }
    }
}
