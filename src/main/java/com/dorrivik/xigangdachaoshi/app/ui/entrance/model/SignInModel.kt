/*
 * Sign-in form fields whose setters notify their own BR id, e.g. password sends 4, plus uid and
 * userType, which send no change notice; notif() refreshes all bindings.
 */
package com.dorrivik.xigangdachaoshi.app.ui.entrance.model

import android.databinding.Bindable
import com.dorrivik.xigangdachaoshi.BR
import com.dorrivik.xigangdachaoshi.app.base.BaseModel

/**
 * 登录：phone、password 与输入框双向绑定；uid、userType 为 userLogin 的返回
 */
class SignInModel : BaseModel() {
    @get:Bindable
    var phone: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.phone)
        }

    @get:Bindable
    var password: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.password)
        }

    var uid: String = ""
    var userType: String = ""//0=用户 1=骑手

    /**
     * 刷新绑定
     */
    fun notif() {
        notifyChange()
    }
}
