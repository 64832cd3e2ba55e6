/*
 * Gathers the inputs for one order submission as mutable strings plus a list of ids.
 */
package com.dorrivik.xigangdachaoshi.app.ui.shouye.model

import com.dorrivik.xigangdachaoshi.app.util.StaticUtil

class ConfirmationModel {
    private val cmd="saveOrder"
    /**
     * Read once when the object is built, so later changes to StaticUtil.uid are not picked up.
     */
    private val uid= StaticUtil.uid
    var addrId=""
    var ids=ArrayList<String>()
    var pid=""
    var count=""
    var freight=""
    var couponId=""
    var qiwangTime=""
    var message=""
    var payMoney=""
}
