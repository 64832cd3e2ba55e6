/*
 * Holds a menu name and a list of dataModel categories, each with a select value starting at -1
 * and a nested ejCategoryList.
 */
package com.dorrivik.xigangdachaoshi.app.ui.buysend.model

class MenuSelectModel {
    var menu = ""
    var dataList = arrayListOf<dataModel>()

    class dataModel{
        var select = -1
        var id = ""
        var name = ""
        var icon = ""
        var ejCategoryList = arrayListOf<ejCategoryModel>()
    }
    class ejCategoryModel{
        var id = ""
        var name = ""
        var icon = ""
    }
}
