/*
 * Mutable record for one order or product row. Every string field defaults to empty, except cash,
 * which starts as "0".
 */
package com.dorrivik.xigangdachaoshi.app.ui.rider.model

import java.util.ArrayList

class DataListModel {
    var checked = false // 选中与否
    var isSpread = false
    var title = ""
    var money = ""
    var adtime = ""
    var userIcon = ""
    var score = ""
    var content = ""
    var reason = ""
    var orderId = ""
    var orderNum = ""
    /**
     * Starts as "0" rather than empty, unlike the other strings.
     */
    var cash = "0"
    var name = ""
    var telephone = ""
    var address = ""
    var qiwangTime = ""
    var count = ""
    var payMoney = ""
    var id = ""
    var type = ""
    var desc = ""
    var fmImage = ""
    var proName = ""
    var price = ""
    var lngAndLat = ""
    var opId = ""
    /**
     * Each instance gets its own empty list.
     */
    var productList = ArrayList<ProductListModel>()
}
