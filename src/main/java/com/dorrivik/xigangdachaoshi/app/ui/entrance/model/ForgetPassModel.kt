/*
 * Observable form fields for the forgot-password screen; each setter notifies only its own BR id,
 * e.g. pass sends 3, and notu() makes bindings reread every property.
 */
package com.dorrivik.xigangdachaoshi.app.ui.entrance.model

import android.databinding.BaseObservable
import android.databinding.Bindable
import com.dorrivik.xigangdachaoshi.BR

/**
 * 忘记密码：手机号、验证码、新密码，与输入框双向绑定
 */
class ForgetPassModel : BaseObservable() {
    @get:Bindable
    var phone: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.phone)
        }

    @get:Bindable
    var code: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.code)
        }

    @get:Bindable
    var pass: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.pass)
        }

    /**
     * 刷新绑定
     */
    fun notu() {
        notifyChange()
    }
}
