/*
 * Declares Retrofit calls to one PHP endpoint. Each path starts with a slash, so it resolves from
 * the host root whatever path the base URL carries, and each parameter becomes a query string
 * entry.
 */
package com.quaroren.insarthighlightcover.retrofit

import androidx.annotation.Keep

import com.quaroren.insarthighlightcover.retrofit.model.CatCoversData
import com.quaroren.insarthighlightcover.retrofit.model.CategoryData
import com.quaroren.insarthighlightcover.retrofit.model.Frame

import retrofit2.Call
import retrofit2.http.Query

import retrofit2.http.GET
import retrofit2.http.POST

@Keep
interface APIInterface {
    @POST("/api.php")
    fun getCatList(): Call<CategoryData>

    /**
     * A null cat_id leaves the cat_id entry out of the query.
     */
    @POST("/api.php?")
    fun getCoverList(@Query("cat_id") newPackagen: String?): Call<CatCoversData>

    @POST("/api.php?")
    fun getSerchList(@Query("search") newPackagen: String): Call<CatCoversData>

    @GET("/api.php?")
    fun getInstaStoryList(@Query("frame") newPackagen: String): Call<Frame>
}
