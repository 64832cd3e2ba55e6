/*
 * Shows a centered dialog with a custom layout and reports the choice once through the callback.
 */
package com.dorrivik.xigangdachaoshi.app.dialog

import android.app.AlertDialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView

import com.dorrivik.xigangdachaoshi.R

/**
 * 确认框：点"是"回调 true，点"否"回调 false，然后关闭
 */
object YesOrNoDialog {

    fun showDialog(context: Context, message: String, noText: String, yesText: String, callback: YesOrNoCallback) {
        val dialog = AlertDialog.Builder(context, R.style.Dialog).create()
        // Shown before setContentView, so AlertDialog's own layout does not replace this one.
        dialog.show()
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_yes_or_no, null)
        // The layout must contain tv_content, tv_no and tv_yes, or these lines throw.
        view.findViewById<TextView>(R.id.tv_content)!!.text = message
        val tvNo = view.findViewById<TextView>(R.id.tv_no)!!
        val tvYes = view.findViewById<TextView>(R.id.tv_yes)!!
        tvNo.text = noText
        tvYes.text = yesText
        tvNo.setOnClickListener {
            // Each button dismisses first, then reports its answer.
            dialog.dismiss()
            callback.YesOrNo(false)
        }
        tvYes.setOnClickListener {
            dialog.dismiss()
            callback.YesOrNo(true)
        }
        val window = dialog.window!!
        window.setContentView(view)
        window.setWindowAnimations(R.style.dialogAnim)
        window.setGravity(Gravity.CENTER)
        val lp = window.attributes
        // 80% of the screen width
        lp.width = (context.resources.displayMetrics.widthPixels * 0.8).toInt()
        // Example: on a 1080 px wide screen the dialog is 864 px wide; writing the attributes back
        // is what applies the width.
        window.attributes = lp
    }

    interface YesOrNoCallback {
        fun YesOrNo(yes: Boolean)
    }
}
