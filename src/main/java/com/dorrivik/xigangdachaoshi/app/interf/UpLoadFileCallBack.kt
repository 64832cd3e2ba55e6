/*
 * Callback with two uoLoad overloads, one taking a list of URL strings and one taking a single
 * URL.
 */
package com.dorrivik.xigangdachaoshi.app.interf

interface UpLoadFileCallBack {

    fun uoLoad(url: List<String>)
    fun uoLoad(url: String)
}
