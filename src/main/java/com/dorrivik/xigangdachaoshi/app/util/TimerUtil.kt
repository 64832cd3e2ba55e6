/*
 * Runs a 60-second countdown in one-second ticks on the text view, disabling it while the seconds
 * left are shown, then re-enables it.
 */
package com.dorrivik.xigangdachaoshi.app.util

import android.os.CountDownTimer
import android.widget.TextView

/**
 * 获取验证码倒计时：60 秒内不可点击
 */
class TimerUtil(private val tv: TextView?) {

    private val timer = object : CountDownTimer(60000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            tv?.isEnabled = false
            tv?.text = (millisUntilFinished / 1000).toString() + "秒重新获取"
        }

        override fun onFinish() {
            tv?.isEnabled = true
            tv?.text = "获取验证码"
        }
    }

    fun timersStart() {
        // Cancelling first makes a repeat call restart the count from 60.
        timer.cancel()
        timer.start()
    }
}
