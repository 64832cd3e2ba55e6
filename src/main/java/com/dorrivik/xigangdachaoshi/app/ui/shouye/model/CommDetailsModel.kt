/*
 * Holds product detail data: gallery image strings, price, stock and description fields, and a
 * list of related entries. Every field starts empty rather than null.
 */
package com.dorrivik.xigangdachaoshi.app.ui.shouye.model

import com.dorrivik.xigangdachaoshi.app.base.BaseModel

class CommDetailsModel : BaseModel() {
    var lbImageList=ArrayList<String>()
    var name=""
    var isCuxiao=""
    var price=""
    var yuanPrice=""
    var saleNum=""
    var evaluateCount=""
    var stock=""
    var birthplace=""
    var specification=""
    var shelfLife=""
    var content=""
    var contentUrl=""
    var isCollection=""
    var fmImage=""
    /**
     * Each entry carries an id. The top-level product fields have none.
     */
    var dataList=ArrayList<dataModel>()

    class dataModel{
        var id=""
        var name=""
        var fmImage=""
        var isCuxiao=""
        var price=""
        var yuanPrice=""
    }

}
