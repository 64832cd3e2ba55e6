/*
 * Shows a share sheet anchored to the bottom of the screen, kept as one reusable dialog in object
 * fields. The first show() inflates the layout and caches its views. Later calls re-show the same
 * dialog and rebind every button, so a tap uses the latest webUrl, title, image and listener. The
 * two share buttons hand off to ShareUtils.shareWeb with the WEIXIN or WEIXIN_CIRCLE target and
 * then dismiss the sheet. diss() clears the cached dialog so a later show() builds it again.
 */
package com.dorrivik.xigangdachaoshi.app.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.ClipboardManager
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.util.ShareUtils
import com.dorrivik.xigangdachaoshi.app.util.ToastUtil
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

@SuppressLint("StaticFieldLeak")
object ShareDialog {

    /**
     * Stays null until the first show(). The lateinit views below are assigned only in the branch
     * that builds the dialog, so they are set once any show() has run.
     */
    private var dialog: AlertDialog? = null
    private var tv_enter: TextView? = null
    private lateinit var tv_weixin: TextView
    private lateinit var tv_pengyouquan: TextView
    private lateinit var tv_copy: TextView
    private lateinit var tv_cancel: TextView
    private var iv_cancel: ImageView? = null

    @SuppressLint("SetTextI18n")
    fun show(context: Activity, webUrl:String,title:String,fmImage:String,uMShareListener:UMShareListener) {
        if (dialog == null) {
            dialog = AlertDialog.Builder(context, R.style.Dialog).create()
            dialog?.show()
            val view = LayoutInflater.from(context).inflate(R.layout.dialog_share, null)
            tv_enter = view.findViewById(R.id.tv_enter)
            iv_cancel = view.findViewById(R.id.iv_cancel)
            tv_weixin = view.findViewById(R.id.tv_weixin)
            tv_pengyouquan = view.findViewById(R.id.tv_pengyouquan)
            tv_copy = view.findViewById(R.id.tv_copy)
            tv_cancel = view.findViewById(R.id.tv_cancel)

            // 将自定义布局设置给 dialog
            dialog!!.window.setContentView(view)
        } else {
            dialog?.show()
        }

        // Each listener is rebound on every call, so its closure captures this call's context and
        // arguments rather than those from the first show().
        tv_weixin.setOnClickListener {
            ShareUtils.shareWeb(context,webUrl,title,fmImage,SHARE_MEDIA.WEIXIN,uMShareListener)
            dialog?.dismiss()
        }
        tv_pengyouquan.setOnClickListener {
            // Same as the button above, but it targets WEIXIN_CIRCLE instead of WEIXIN.
            ShareUtils.shareWeb(context,webUrl,title,fmImage,SHARE_MEDIA.WEIXIN_CIRCLE,uMShareListener)
            dialog?.dismiss()
        }
        tv_copy.setOnClickListener {
            ToastUtil.showToast("已复制到剪切板")
            val cmb =
                    context.getSystemService(Activity.CLIPBOARD_SERVICE) as ClipboardManager
            // Only the URL goes on the clipboard, not the title. The toast is shown before the
            // copy runs.
            cmb.text = webUrl
            dialog?.dismiss()


        }

        tv_cancel.setOnClickListener{
            dialog?.dismiss()
        }

        //一下代码可修改部分样式(大小/位置)
        val window = dialog!!.window
        window.setWindowAnimations(R.style.dialogAnim)
        // Bottom gravity plus the full display width makes the dialog span the lower edge of the
        // screen, so a 1080-pixel display gives a 1080-pixel-wide dialog.
        window.setGravity(Gravity.BOTTOM)
        val windowManager = context.windowManager
        val display = windowManager.defaultDisplay  //为获取屏幕宽、高
        val lp = window.attributes
        lp.width = display.width
        window.attributes = lp
    }


    /**
     * Dismisses the dialog if it is visible, then nulls the field so the next show() inflates
     * fresh views with its own context.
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
