/*
 * Holds isSign, integral and a list of entries that each hold only a time string.
 */
package com.dorrivik.xigangdachaoshi.app.ui.shouye.model

import com.dorrivik.xigangdachaoshi.app.base.BaseModel

class QianDaoModel : BaseModel() {
    var isSign=""
    var integral=""
    var dataList=ArrayList<dataModel>()

    class dataModel{
        var time=""
    }
}
