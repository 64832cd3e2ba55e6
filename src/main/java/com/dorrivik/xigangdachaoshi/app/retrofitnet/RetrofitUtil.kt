/*
 * Builds the networking stack: a base URL, an OkHttp client and a Retrofit instance. The base URL
 * comes from the xigang.server system property, with a built-in default. The client has a
 * size-limited response cache in the app cache directory and 60-second connect and read timeouts.
 * The Retrofit instance sits on that client with scalar, Gson and RxJava2 adapters. Both getters
 * build fresh objects on every read, and each read of retrofit also builds a new client and Cache.
 */
package com.dorrivik.xigangdachaoshi.app.retrofitnet

import com.dorrivik.xigangdachaoshi.MyApplication

import java.util.concurrent.TimeUnit

import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object RetrofitUtil {


    /**
     * Retrofit reads url on each access. upLoad below is computed once when the object
     * initialises, so it keeps the value url had then.
     */
    var url = System.getProperty("xigang.server", "http://203.0.113.18/")
    val upLoad = url + "xigangshop/api/uploadImage"

    val client: OkHttpClient
        get() {
            val cacheFile = MyApplication.getInstance().getCacheDir()
            // 1024 * 1024 = 1,048,576 bytes, the maximum size of the HTTP cache.
            val cache = Cache(cacheFile, (1024 * 1024).toLong()) //1Mb

            val logger: HttpLoggingInterceptor.Logger = object : HttpLoggingInterceptor.Logger {
                override fun log(message: String) {
                }
            }
            //日志显示级别
            val level = HttpLoggingInterceptor.Level.BODY
            //新建log拦截器（未加入客户端）
            HttpLoggingInterceptor(logger).setLevel(level)

            val builder = OkHttpClient.Builder()
                    .cache(cache)
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)

            return builder.build()

        }


    val retrofit: Retrofit
        get() {
            return Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
        }
}
