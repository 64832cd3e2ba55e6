/*
 * Observable form fields for the account-info screen; each setter notifies only its own BR id,
 * e.g. phone sends 5, and notu() refreshes every bound property at once.
 */
package com.dorrivik.xigangdachaoshi.app.ui.entrance.model

import android.databinding.BaseObservable
import android.databinding.Bindable
import com.dorrivik.xigangdachaoshi.BR

/**
 * 完善账号信息：手机号、验证码、密码，与输入框双向绑定
 */
class AccountInfoModel : BaseObservable() {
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
    var password: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.password)
        }

    /**
     * 刷新绑定
     */
    fun notu() {
        notifyChange()
    }
}
