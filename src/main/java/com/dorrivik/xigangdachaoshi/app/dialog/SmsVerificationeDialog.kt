/*
 * Shows one reused phone-verification dialog. The first call builds it: it inflates the layout,
 * pre-fills the phone from StaticUtil.phone, sets up the area-code spinner and creates the
 * countdown timer. Later calls only show it again. Every show() rebinds the get-code click and the
 * code watcher to the current caller. diss() drops the dialog so the next show() builds it again.
 */
package com.dorrivik.xigangdachaoshi.app.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView

import com.dorrivik.xigangdachaoshi.R
import com.dorrivik.xigangdachaoshi.app.retrofitnet.exception.dispatchFailure
import com.dorrivik.xigangdachaoshi.app.retrofitnet.http.SendMsmHttp
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil
import com.dorrivik.xigangdachaoshi.app.util.TimerUtil

import org.json.JSONObject

@SuppressLint("StaticFieldLeak")
object SmsVerificationeDialog : AdapterView.OnItemSelectedListener {
    private lateinit var timerUtil: TimerUtil

    private var dialog: AlertDialog? = null

    private var et_code: EditText? = null
    private var watcher: TextWatcher? = null

    private var tv_getCode: TextView? = null

    private var et_phone: TextView? = null

    /**
     * Set to "+86" on each build and kept in step with the spinner by onItemSelected.
     */
    var areaCode = ""
    private val quList: ArrayList<String> by lazy { ArrayList<String>() }
    private lateinit var spProvince: Spinner

    interface DeliveryTimeCallBacck {
        fun time(code: String)
    }

    fun show(context: Activity, deliveryTimeCallBacck: DeliveryTimeCallBacck) {
        // Null on the first call and after diss(); only then are views and the timer created,
        // while the else branch reuses them.
        if (dialog == null) {
            dialog = AlertDialog.Builder(context, R.style.Dialog).create()
            dialog?.show()

            val view =
                LayoutInflater.from(context).inflate(R.layout.dialog_sms_verification, null)
            et_phone = view.findViewById<TextView>(R.id.et_phone)
            if (!TextUtils.isEmpty(StaticUtil.phone)) {
                et_phone!!.setText(StaticUtil.phone)
            }
            tv_getCode = view.findViewById(R.id.tv_getCode)
            et_code = view.findViewById(R.id.et_code)

            // The lazy list outlives the dialog, so clearing it keeps a rebuild from doubling the
            // entries.
            quList.clear()
            quList.add("+86")
            quList.add("+855")
            areaCode = quList[0]
            spProvince = view.findViewById<Spinner>(R.id.sp_province)
            val adapter = ArrayAdapter(
                context,
                R.layout.item_spinner_text,
                quList
            )
            spProvince.adapter = adapter
            spProvince.onItemSelectedListener = this

            dialog!!.window.setContentView(view)
            // This is only assigned while building, before any click handler exists, so the
            // lateinit is set by the time a click runs.
            timerUtil = TimerUtil(tv_getCode)
        } else {
            dialog?.show()
        }

        // Replaced on every show(), so the request and error handling use the latest Activity.
        tv_getCode?.setOnClickListener {

            val phone = et_phone?.text.toString()

            // The phone text is sent as it is, even if empty, with the area code picked at click
            // time.
            SendMsmHttp.sendSms(phone, context, areaCode)
                .subscribe({
                    val jsonObject = JSONObject(it)
                    val result = jsonObject.getString("result")
                    // Only result "0" starts the countdown; any other value does nothing, and
                    // getString throws if the key is missing.
                    if (result == "0") {
                        timerUtil.timersStart()

                    }
                }, {
                    context.dispatchFailure(it)
                })
        }

        // The dialog is reused, so the previous show()'s watcher is taken off first.
        et_code!!.removeTextChangedListener(watcher)
        watcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

                // A whole code goes to the caller, whose request has the server check it.
                val code = s.toString()
                // This fires each time the text becomes exactly six characters; deleting one and
                // retyping it sends the code again.
                if (code.length == 6) {
                    deliveryTimeCallBacck.time(code)
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        }
        et_code!!.addTextChangedListener(watcher)
        // An AlertDialog sets this flag by default, which keeps the soft keyboard from showing for
        // et_code.
        dialog!!.window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        dialog!!.window.apply {
            setWindowAnimations(R.style.dialogAnim)// 添加动画
            setGravity(Gravity.CENTER)
            val windowManager = context.windowManager// 获取屏幕宽、高用
            val display = windowManager.defaultDisplay
            val layoutParams = attributes
            // Takes 85% of the screen width, truncated; for example, 1080 px becomes 918.
            layoutParams.width = (display.width * 0.85).toInt()
            attributes = layoutParams

        }

    }

    /**
     * Nulling the dialog makes the next show() inflate a new view and bind new fields.
     */
    fun diss() {
        if (dialog != null) {
            if (dialog?.isShowing!!) {
                dialog?.dismiss()
            }
            dialog = null
        }
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

        // The position indexes quList: 0 gives "+86" and 1 gives "+855".
        areaCode = quList[position]
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }
}
