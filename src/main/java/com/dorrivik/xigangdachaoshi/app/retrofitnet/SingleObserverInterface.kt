/*
 * Receives the raw reply string from SingleCompose once its result field is "0". A thrown
 * JSONException sends the Single down its error path.
 */
package com.dorrivik.xigangdachaoshi.app.retrofitnet

import org.json.JSONException

interface SingleObserverInterface {
    @Throws(JSONException::class)
    fun onSuccess(response: String)
}
