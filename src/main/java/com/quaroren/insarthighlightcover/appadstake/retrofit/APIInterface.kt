/*
 * Declares, for Retrofit, one GET request to package_detail.php relative to the base URL, with the
 * package name sent as the package_name query parameter and the body read as a PackageDetail.
 */
package com.quaroren.insarthighlightcover.appadstake.retrofit

import androidx.annotation.Keep

import com.quaroren.insarthighlightcover.appadstake.retrofitModal.PackageDetail

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

@Keep
interface APIInterface {
    /** The ad unit ids that the ad-config server holds for one application package. */
    @GET("package_detail.php")
    fun getPackageDetail(@Query("package_name") packageName: String): Call<PackageDetail>
}
