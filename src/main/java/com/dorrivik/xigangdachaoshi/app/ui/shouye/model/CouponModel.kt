/*
 * Holds an available-coupon count as a string, with a nested type for one coupon's money, end
 * time, days and count.
 */
package com.dorrivik.xigangdachaoshi.app.ui.shouye.model

import com.dorrivik.xigangdachaoshi.app.base.BaseModel

class CouponModel:BaseModel() {
    var availableCount=""

    class dataModel{
        var id=""
        var money=""
        var sytjMoney=""
        var endTime=""
        var days=""
        var count=""
    }
}
