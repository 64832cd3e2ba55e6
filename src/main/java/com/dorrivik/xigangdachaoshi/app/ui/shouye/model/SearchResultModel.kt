/*
 * Holds one page of product results and the page count. Each entry has the same fields as
 * CommDetailsModel.dataModel.
 */
package com.dorrivik.xigangdachaoshi.app.ui.shouye.model

import com.dorrivik.xigangdachaoshi.app.base.BaseModel

class SearchResultModel : BaseModel() {
    var dataList=ArrayList<dataModel>()
    var totalPage=1

    class dataModel{
        var id=""
        var name=""
        var fmImage=""
        var isCuxiao=""
        var price=""
        var yuanPrice=""
    }
}
