/*
 * Holds a list of entries that each carry one keyword string. The list starts empty.
 */
package com.dorrivik.xigangdachaoshi.app.ui.shouye.model

import com.dorrivik.xigangdachaoshi.app.base.BaseModel

class SearchHistoryModel : BaseModel() {
    var dataList=ArrayList<dataModel>()

    class dataModel{
        var keyword=""
    }
}
