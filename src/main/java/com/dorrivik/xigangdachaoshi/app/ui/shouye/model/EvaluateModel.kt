/*
 * Holds one page of reviews: the entries, a total review count and the page count.
 */
package com.dorrivik.xigangdachaoshi.app.ui.shouye.model

import com.dorrivik.xigangdachaoshi.app.base.BaseModel

class EvaluateModel : BaseModel() {
    /**
     * Starts at 1, so until assigned it reads as a single page.
     */
    var totalPage=1
    var evaluateCount=""
    var dataList=ArrayList<dataModel>()

    class dataModel{
        var userIcon=""
        var nickName=""
        var adtime=""
        var content=""
        var imageList=ArrayList<String>()
        var score=""
    }
}
