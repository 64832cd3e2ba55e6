/*
 * Base for API responses, carrying result and message strings, observable for data binding.
 */
package com.dorrivik.xigangdachaoshi.app.base

import android.databinding.BaseObservable

/**
 * 接口数据模型基类，所有接口都有以下2个字段
 */

open class BaseModel : BaseObservable() {
    var result: String = ""//接口返回结果
    var resultNote: String = ""//接口返回信息
}
