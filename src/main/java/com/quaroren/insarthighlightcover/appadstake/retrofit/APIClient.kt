/*
 * A process-wide holder for one Retrofit instance, null until assigned, so a reader must run after
 * that assignment.
 */
package com.quaroren.insarthighlightcover.appadstake.retrofit

import androidx.annotation.Keep

import retrofit2.Retrofit

/**
 * Holds the ad-config server's Retrofit, which SplashActivity builds and sets before it creates
 * the API from it.
 */
@Keep
object APIClient {
    var retrofit: Retrofit? = null
}
