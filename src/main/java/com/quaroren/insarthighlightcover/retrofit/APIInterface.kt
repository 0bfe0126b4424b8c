package com.quaroren.insarthighlightcover.retrofit

import androidx.annotation.Keep

import com.quaroren.insarthighlightcover.retrofit.model.CatCoversData
import com.quaroren.insarthighlightcover.retrofit.model.CategoryData
import com.quaroren.insarthighlightcover.retrofit.model.Frame

import retrofit2.Call
import retrofit2.http.Query

import h8.f_2
import h8.o_2

@Keep
interface APIInterface {
    /**
     * All four calls use the same /api.php path; only the annotation, query parameter and response
     * type differ.
     */
    @o_2("/api.php")
    fun getCatList(): Call<CategoryData>

    @o_2("/api.php?")
    fun getCoverList(@Query("cat_id") newPackagen: String): Call<CatCoversData>

    @o_2("/api.php?")
    fun getSerchList(@Query("search") newPackagen: String): Call<CatCoversData>

    @f_2("/api.php?")
    fun getInstaStoryList(@Query("frame") newPackagen: String): Call<Frame>
}
