/*
 * Holds one product review; an unset review defaults to a score of 5 and placeholder text.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine.model

class EvaluateListModel {

    /*商品id*/
    var productId: String = ""

    /*评分*/
    var score: String = "5"

    /*评价内容*/
    var content: String = "此用户没有评价"

    var imageList = ArrayList<String>()

}
