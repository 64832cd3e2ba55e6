/*
 * Single endpoint: a POST that carries its JSON as the json query parameter and emits the raw
 * body.
 */
package com.dorrivik.xigangdachaoshi.app.retrofitnet

import io.reactivex.Single

import retrofit2.http.POST
import retrofit2.http.Query

interface RetrofitService {
    /**
     * post方式
     */
    @POST("xigangshop/api/service")
    fun getData(@Query("json") json: String): Single<String>
}
