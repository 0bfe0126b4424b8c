/*
 * Builds Retrofit instances for the remote API, each with an OkHttp client carrying a logging
 * interceptor set to log nothing and a Gson converter for JSON bodies. Both getters construct a
 * fresh client and Retrofit object on every read, store it in their own field and return it.
 */
package com.quaroren.insarthighlightcover.retrofit

import androidx.annotation.Keep

import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import okhttp3.OkHttpClient

@Keep
object APIClient {

    /**
     * Holds the instance last built by client; the getter overwrites it on each read and never
     * reuses it.
     */
    private var retrofit: Retrofit? = null
    private var retrofit1: Retrofit? = null

    @JvmStatic
    val client: Retrofit?
        get() {
            val logging = HttpLoggingInterceptor()
            logging.level = HttpLoggingInterceptor.Level.NONE
            val httpClient = OkHttpClient.Builder()
            httpClient.addInterceptor(logging)
            val client = httpClient.build()
            retrofit = Retrofit.Builder()
                .baseUrl("http://api.example")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build()
            return retrofit
        }

    @JvmStatic
    val client2: Retrofit?
        get() {
            val logging = HttpLoggingInterceptor()
            logging.level = HttpLoggingInterceptor.Level.NONE
            val httpClient = OkHttpClient.Builder()
            httpClient.addInterceptor(logging)
            val client = httpClient.build()
            retrofit1 = Retrofit.Builder()
                .baseUrl("http://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build()
            return retrofit1
        }
}
