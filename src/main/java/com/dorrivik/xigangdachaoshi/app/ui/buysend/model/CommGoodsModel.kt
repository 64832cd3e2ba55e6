/*
 * Holds one page of goods rows from the server, with a page count that defaults to 1 and a list of
 * dataModel entries whose fields are all strings.
 */
package com.dorrivik.xigangdachaoshi.app.ui.buysend.model

import com.dorrivik.xigangdachaoshi.app.base.BaseModel

class CommGoodsModel : BaseModel() {
    var totalPage = 1
    var dataList = arrayListOf<dataModel>()

    class dataModel{
        var id = ""
        var name = ""
        var fmImage = ""
        var isCuxiao = ""
        var price = ""
        var yuanPrice = ""
        var stock = ""
        var cartCount = ""
        var cartId = ""
    }
}
