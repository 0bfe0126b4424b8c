/*
 * Shows the splash screen, builds the shared Retrofit client and, when a network is available,
 * fetches ad settings for this app's package. A successful reply with a true status stores the ad
 * unit ids in Prefs. Any reply then schedules DelayedStartRunnable after 2500 ms, and a failure
 * after 2000 ms. Without a network a non-cancelable notice is shown instead, and nothing is
 * scheduled here.
 */
package com.quaroren.insarthighlightcover

import android.Manifest
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import app.ads.Prefs
import app.binding.SplashBindingBase
import app.covers.DelayedStartRunnable
import app.covers.DialogDismissListener
import com.bumptech.glide.Glide
import com.quaroren.insarthighlightcover.appadstake.retrofit.APIClient
import com.quaroren.insarthighlightcover.appadstake.retrofit.APIInterface
import com.quaroren.insarthighlightcover.appadstake.retrofitModal.PackageDetail
import androidx.appcompat.app.AppCompatActivity
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit

class SplashActivity : AppCompatActivity() {
    private lateinit var binding: SplashBindingBase

    private lateinit var permission:Array<String>
    private var apiService: APIInterface? = null

    init {
        permission= arrayOf(
            Manifest.permission.INTERNET,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before content is set, so this comes ahead of
        // setContentView.
        requestWindowFeature (Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN)

        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash)

        Prefs.init(this)

        Glide.with(this).load(R.drawable.splash_icon).into(binding.splashIcon)
        Glide.with(this).load(R.drawable.splash_loading).into(binding.splashLoading)

        val httpLoggingInterceptor = HttpLoggingInterceptor()
        // With Level.NONE the interceptor logs nothing.
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
        // A 2-second connect timeout keeps the splash from waiting long; a timeout arrives in
        // onFailure.
        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(2000, TimeUnit.MILLISECONDS)
            .addInterceptor(httpLoggingInterceptor)
            .build()

        val builder = Retrofit.Builder()
            .baseUrl("https://adserver.example/api/")
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)

        // The built instance is stored in APIClient.retrofit, replacing any earlier one there.
        APIClient.retrofit = builder.build()
        apiService = APIClient.retrofit!!.create(APIInterface::class.java)


        val cm = this.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network counts as offline.
        val isConnected = cm.activeNetworkInfo != null && cm.activeNetworkInfo!!.isConnectedOrConnecting


        if (isConnected) {
            fetchPackageDetails()

        }
        else {
            // Reuses the delete-confirm layout as a one-button notice: the ad area and allow
            // button are hidden, and the deny button is relabelled OK and given
            // DialogDismissListener.
            val context=this
            val dialog = Dialog(context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.confirm_delete_dialog)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val dialogButton_no = dialog.findViewById(R.id.dialog_deny) as Button
            val dialogButton = dialog.findViewById(R.id.dialog_allow) as Button
            val dialogText = dialog.findViewById(R.id.dialog_text) as TextView
            val adLayout = dialog.findViewById(R.id.adLayout) as RelativeLayout
            adLayout.visibility = View.GONE
            dialogText.text = "InsArt needs Internet Connection"
            dialogButton_no.text = "OK"
            dialogButton.visibility = View.GONE

            dialogButton_no.setOnClickListener(DialogDismissListener(dialog,context))
            dialog.show()
        }
    }

    private fun navigateAfterDelay(i: Int) {
        // Posts to the calling thread's looper; Retrofit on Android delivers callbacks on the main
        // thread, so a looper exists here.
        val handler = Handler(Looper.myLooper()!!)
        handler.postDelayed(DelayedStartRunnable(this), i.toLong())
    }

    private fun fetchPackageDetails(){

        val packageName=getApplicationContext().packageName
        // The server is asked for the details of this app's own package name.
        val call = apiService!!.getPackageDetail(packageName)
        call!!.enqueue(object : Callback<PackageDetail> {
            override fun onResponse(call: Call<PackageDetail>, response: Response<PackageDetail>) {

                if(response.isSuccessful) {

                    //////////=>For GetRetrofit ModalClass :-
                    val packageDetail = PackageDetail(
                        response.body()!!.status,
                        response.body()!!.packageDetail,
                        response.body()!!.message
                    )

                    /////=>For API status and Array :-
                    Log.e("status", "" + response.body()!!.status + ", " + packageDetail.packageDetail?.size)

                    // When status is false, the server's message is shown instead and nothing is
                    // stored.
                    if(packageDetail.status) {

                        // Every item writes the same five keys, so with two items the second
                        // item's ids remain. commit writes each value before the next line runs.
                        for(item in packageDetail.packageDetail!!) {

                            val appOpenAD = item.appOpenAD
                            Prefs.preferences!!.edit().putString("appOpen", appOpenAD).commit()

                            val appBannerAD = item.appBannerAD
                            Prefs.preferences!!.edit().putString("bannerAd", appBannerAD).commit()

                            val appInterstialAD = item.appInterstialAD
                            Prefs.preferences!!.edit().putString("interstitialAd", appInterstialAD).commit()

                            val appNativeBannerAD = item.appNativeBannerAD
                            Prefs.preferences!!.edit().putString("nativeAd", appNativeBannerAD).commit()

                            val appInterstailRewardAD = item.appInterstailRewardAD
                            Prefs.preferences!!.edit().putString("videoAd", appInterstailRewardAD).commit()

                        }

                    } else {
                        Toast.makeText(this@SplashActivity, response.body()!!.message, Toast.LENGTH_SHORT).show()

                    }
                    // Any successful HTTP reply moves on after 2500 ms whatever its status, and an
                    // unsuccessful one does too.
                    navigateAfterDelay(2500)
                }
                else {
                    navigateAfterDelay(2500)
                }
            }
            override fun onFailure(call: Call<PackageDetail>, t: Throwable) {

                // SocketTimeoutException is a kind of IOException, so it has to be tested first;
                // the branches differ only in log tag.
                if (t is SocketTimeoutException) {
                    Log.i("Pcg_Fail Response1", "--> Response failed")
                }
                else if (t is IOException) {
                    Log.i("2Pcg_Fail Response", "--> Response failed")
                }
                else {
                    Log.i("Pcg_Fail Response", "--> Response failed")
                }
                // Failures move on sooner, after 2000 ms, with no ad ids stored by this call.
                navigateAfterDelay(2000)
            }

        })

    }
}
