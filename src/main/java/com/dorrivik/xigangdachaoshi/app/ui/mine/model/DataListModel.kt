/*
 * Holds one list row as a mutable Java-serializable bean. Nearly every field is a string, even
 * prices and counts, and three lists hold image items, strings and product models. Callers fill
 * only the fields their screen needs and leave the rest at their defaults, since no field is
 * checked or derived from another.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine.model

import com.dorrivik.xigangdachaoshi.app.ui.mine.gridimg.ImageItem
import com.dorrivik.xigangdachaoshi.app.ui.rider.model.ProductListModel

import java.io.Serializable

class DataListModel : Serializable {

    var title: String = ""
    var checked: Boolean = false
    var isSpread: Boolean = false
    /**
     * Money, cash and score default to numeric strings, so parsing an untouched instance yields 0
     * or 5 rather than failing.
     */
    var money: String = "0"
    var adtime: String = ""
    var userIcon: String = ""
    var score: String = "5"
    var content: String = ""
    var reason: String = ""
    var orderId: String = ""
    var orderNum: String = ""
    var cash: String = "0"
    var name: String = ""
    var telephone: String = ""
    var address: String = ""
    var qiwangTime: String = ""
    var count: String = ""
    var payMoney: String = ""
    var id: String = ""
    var type: String = ""
    var desc: String = ""
    var fmImage: String = ""
    var proName: String = ""
    var price: String = ""
    var lngAndLat: String = ""
    var productId: String = ""
    var addrDetail: String = ""
    var addr_detail: String = ""
    var isDefault: String = ""
    var usd: String = ""
    var cny: String = ""
    var cid: String = ""
    var sytjMoney: String = ""
    var integral: String = ""
    var proDesc: String = ""
    var saleNum: String = ""
    var days: String = ""
    var endTime: String = ""
    var contentUrl: String = ""
    var status: String = ""
    var freight: String = ""
    var riderIcon: String = ""
    var riderName: String = ""
    var refundId: String = ""
    var refundMoney: String = ""

   /**
    * Serializing this bean also serializes these lists, so each element must be Serializable or
    * writing throws NotSerializableException.
    */
   var evaluateSelectPath =ArrayList<ImageItem>()

    var imageList = ArrayList<String>()

    var productList = ArrayList<ProductListModel>()

}
