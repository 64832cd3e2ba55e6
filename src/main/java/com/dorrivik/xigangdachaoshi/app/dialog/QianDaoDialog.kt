/*
 * Shows one shared sign-in reward popup that is built on the first show() and reused afterwards.
 * Later calls only re-show it and rebind the text and listeners. The dialog and its views live in
 * object fields, so the first caller's Activity stays tied to them until diss() clears the dialog
 * and the next show() builds a new one.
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
object QianDaoDialog {

    /**
     * Stays null until the first show(). diss() sets it back to null, so the next show() inflates
     * the layout again.
     */
    private var dialog: AlertDialog? = null
    private lateinit var tv: TextView
    private var tv_enter: TextView? = null
    private var iv_cancel: ImageView? = null

    fun show(context: Activity, integral:String) {
        if (dialog == null) {
            dialog = AlertDialog.Builder(context, R.style.Dialog).create()
            dialog?.show()
            val view = LayoutInflater.from(context).inflate(R.layout.dialog_qiandao, null)
            tv_enter = view.findViewById(R.id.tv_enter)
            iv_cancel = view.findViewById(R.id.iv_cancel)
            tv = view.findViewById(R.id.tv)

            // 将自定义布局设置给 dialog
            dialog!!.window.setContentView(view)
        } else {
            dialog?.show()
        }
        // For example, integral "5" gives the text 签到成功 +5积分.
        tv.text = "签到成功"+" +" +integral+"积分"
        // Listeners are set again on every call. Dismissing only hides the dialog, so the same
        // instance is reused on the next show().
        tv_enter?.setOnClickListener {
            dialog?.dismiss()
        }

        iv_cancel?.setOnClickListener { dialog?.dismiss() }


        //一下代码可修改部分样式(大小/位置)
        val window = dialog!!.window
        window.setWindowAnimations(R.style.dialogAnim)
        window.setGravity(Gravity.CENTER)
        val windowManager = context.windowManager
        val display = windowManager.defaultDisplay  //为获取屏幕宽、高
        val lp = window.attributes
        // The width is 85% of the display width, so a 1080-pixel-wide screen gives 918 pixels.
        lp.width = (display.width * 0.85).toInt()
        window.attributes = lp
    }


    /**
     * Dismisses the dialog if it is visible, then drops the reference so the next show() rebuilds
     * it with that caller's context.
     */
    fun diss(){
        if (dialog!=null){
            if (dialog!!.isShowing){
                dialog!!.dismiss()
            }
            dialog = null
        }
    }
}
