/*
 * Serializable product row, so it can travel in a Bundle or Intent; score starts at "5".
 */
package com.dorrivik.xigangdachaoshi.app.ui.rider.model

import java.io.Serializable

class ProductListModel : Serializable {
    var checked = false // 选中与否
    var productId = ""
    var name = ""
    var fmImage = ""
    var price = ""
    var count = ""
    var score = "5"
    var opId = ""
}
