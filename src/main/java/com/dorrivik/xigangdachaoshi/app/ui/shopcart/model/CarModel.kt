/*
 * Holds a shopping-cart result: a page count, the cart's line items and a separate list of
 * suggested products, with all prices, counts and ids kept as strings.
 */
package com.dorrivik.xigangdachaoshi.app.ui.shopcart.model

import com.dorrivik.xigangdachaoshi.app.base.BaseModel

import java.io.Serializable

class CarModel : BaseModel(), Serializable {
    var totalPage = 0//一共多少页
    var cartList: ArrayList<cartModel> = ArrayList()
    var dataList: ArrayList<dataModel> = ArrayList()//猜你喜欢


    class cartModel : Serializable {
        var isSelect = false//选中状态
        var id = ""
        var productId = ""
        var name = ""
        var fmImage = ""
        // These non-empty defaults mean an item filled with no data reads as one unit at 0.25
        // against a former 0.30.
        var isCuxiao = "1"
        var price = "0.25"
        var yuanPrice = "0.30"
        var count = "1"
        var specification = ""
        var isFirst = true
    }

    class dataModel {
        var id = ""
        var name = ""
        var fmImage = ""
        var isCuxiao = ""
        var price = ""
        var yuanPrice = ""
    }
}
