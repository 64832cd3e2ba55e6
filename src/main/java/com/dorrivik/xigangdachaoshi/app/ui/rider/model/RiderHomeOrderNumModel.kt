/*
 * Holds two count strings; the init block always overwrites their "0" defaults with the
 * constructor arguments.
 */
package com.dorrivik.xigangdachaoshi.app.ui.rider.model

class RiderHomeOrderNumModel(dqhCount: String, dsdCount: String) {
    var dqhCount = "0"
    var dsdCount = "0"

    init {
        this.dqhCount = dqhCount
        this.dsdCount = dsdCount
    }
}
