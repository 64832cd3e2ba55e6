/*
 * Carries the clearCart command, the user id read at construction, and the ids.
 */
package com.dorrivik.xigangdachaoshi.app.ui.shopcart.model

import com.dorrivik.xigangdachaoshi.app.util.StaticUtil

class DelCarModel {
    private val cmd = "clearCart"
    private val uid = StaticUtil.uid
    var ids = ArrayList<String>()
}
