/*
 * Holds one delivery address and its fee fields as strings, all empty until assigned.
 */
package com.dorrivik.xigangdachaoshi.app.ui.shouye.model

import com.dorrivik.xigangdachaoshi.app.base.BaseModel

class ConfirmationOrderModel : BaseModel() {
    var addrId=""
    var name=""
    var telephone=""
    var address=""
    var freight=""
    var baosongFee=""
    var qisongFee=""
}
