/*
 * OkHttp interceptor that lets an optional RequestHandler swap the outgoing request before it
 * proceeds down the chain, and swap the response after it comes back. With no handler, both pass
 * through untouched.
 */
package com.dorrivik.xigangdachaoshi.app.retrofitnet

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

class NetInterceptor(private val handler: RequestHandler?) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        var request = chain.request()

        if (handler != null) {
            request = handler.onBeforeRequest(request, chain)
        }
        val response = chain.proceed(request)
        if (handler != null) {
            val handledResponse = handler.onAfterRequest(response, chain)
            // A null from the handler, which a Java implementation could return, keeps the network
            // response.
            if (null != handledResponse) {
                return handledResponse
            }
        }
        return response
    }
}
