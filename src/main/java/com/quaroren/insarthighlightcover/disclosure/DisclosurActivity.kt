/*
 * Shows a privacy disclosure page from a bundled HTML asset, starts loading an interstitial ad
 * when a network is available, and then acts on the user's choice. Tapping agree collects any
 * storage or internet permissions that are not yet granted and requests them with code 124, or
 * opens MainActivity at once when none are missing. onRequestPermissionsResult then either opens
 * MainActivity or shows a toast and, after a delay, opens this app's settings page and closes.
 * Tapping cancel reads and clears the interstitial state shared in AdManager, shows the ad if one
 * is flagged as loaded, and finishes without opening MainActivity.
 */
package com.quaroren.insarthighlightcover.disclosure

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.widget.Button
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.quaroren.insarthighlightcover.MainActivity
import com.quaroren.insarthighlightcover.R

import app.ads.AdManager
import app.ads.AdUnitIds
import app.ads.InterstitialLoadCallback

class DisclosurActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * Assigned in onCreate from the layout; being lateinit, any read before setContentView and
     * findViewById runs throws.
     */
    lateinit var webView: WebView

    /**
     * Starts MainActivity from a new thread and then finishes this activity, so Back does not
     * return to the disclosure; any exception is printed and swallowed.
     */
    public fun launchMainActivity() {
        val thread: Thread = object : Thread() {
            public override fun run() {
                try {
                    val openMainActivity: Intent =
                        Intent(this@DisclosurActivity.getApplicationContext(), MainActivity::class.java)
                    this@DisclosurActivity.startActivity(openMainActivity)
                    this@DisclosurActivity.finish()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                return
            }
        }
        thread.start()
        return
    }

    /**
     * Appends the permission to the caller's list only on API 23 and above when it is not yet
     * granted. The result is always true, so callers rely on the list and not the return value.
     */
    fun checkAndAddPermission(
        listPermissionsNeeded: MutableList<String>,
        permission: String
    ): Boolean {
        if (Build.VERSION.SDK_INT >= 23) {
            if (this.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(permission)
                this.shouldShowRequestPermissionRationale(permission)
            }
        }
        return true
    }

    /**
     * Handles both buttons registered in onCreate; a view with any other id falls through and
     * nothing happens.
     */
    public override fun onClick(v: View) {
        if (v.getId() == R.id.agreeAndContinue) {
            if (Build.VERSION.SDK_INT >= 23) {
                val listPermissionsNeeded: MutableList<String> = ArrayList()
                // Collects the permissions that are still missing; it stays empty when all three
                // are already granted.
                val permissionsList: MutableList<String> = ArrayList()
                checkAndAddPermission(permissionsList, Manifest.permission.INTERNET)
                checkAndAddPermission(permissionsList, Manifest.permission.READ_EXTERNAL_STORAGE)
                checkAndAddPermission(permissionsList, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                // With nothing missing, the main screen opens directly and no request is made.
                if (permissionsList.size > 0) {
                    if (listPermissionsNeeded.size > 0) {
                        var message: String =
                            this.getResources().getString(R.string.request_permission) +
                                    " " + listPermissionsNeeded.get(0)
                        var i: Int = 1
                        val size: Int = listPermissionsNeeded.size
                        while (i < size) {
                            message = (message + ", ") + listPermissionsNeeded.get(i)
                            i++
                        }
                        val listener = DialogInterface.OnClickListener { _, _ ->
                            this.requestPermissions(permissionsList.toTypedArray(), 124)
                        }
                        val alert: AlertDialog.Builder = AlertDialog.Builder(this).setMessage(message)
                            .setPositiveButton("OK", listener)
                            .setNegativeButton("Cancel", null)
                        alert.create().show()
                    } else {
                        if (Build.VERSION.SDK_INT >= 23) {
                            // Code 124 is the value onRequestPermissionsResult matches to choose
                            // between launching and sending the user to settings.
                            this.requestPermissions(permissionsList.toTypedArray(), 124)
                        } else {
                            this.launchMainActivity()
                        }
                        return
                    }
                } else {
                    this.launchMainActivity()
                }
            } else {
                this.launchMainActivity()
            }
        } else if (v.getId() == R.id.cancel_privacy) {
            // Cancel path: the ad is shown only when the shared flag says it is loaded, and both
            // branches clear the flag and the ad so no later screen reuses it.
            if (!AdManager.interstitialLoaded) {
                AdManager.interstitialLoaded = false
                AdManager.interstitialAd = null
            } else {
                AdManager.interstitialLoaded = false
                // The !! assumes interstitialAd is non-null whenever interstitialLoaded is true;
                // otherwise it throws here.
                AdManager.interstitialAd!!.show(this)
                Log.e("Interstitial", "Visible")
                AdManager.interstitialAd = null
            }
            // The activity finishes whether or not an ad was shown.
            finish()
        }
        return
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy_content)
        // Hides the status bar while the disclosure is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        val connectivityManager: ConnectivityManager =
            this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A network counts as available only when an active network exists and is connected or
        // connecting; otherwise no ad request is made at all.
        val isInternetAvailable: Boolean =
            connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo()!!
                .isConnectedOrConnecting()
        if (isInternetAvailable) {
            try {
                // The request is stored on the shared AdManager and read back for the load call.
                AdManager.interstitialAdRequest = AdManagerAdRequest.Builder().build()
                Log.e("Interstitial", "Request")
                // Load the interstitial ad
                val adUnitId: String = AdUnitIds.interstitialAdUnitId
                val adRequest = AdManager.interstitialAdRequest
                val loadCallback = InterstitialLoadCallback()
                // A failure to start loading throws; the catch prints the trace and the
                // disclosure still loads.
                AdManagerInterstitialAd.load(this, adUnitId, adRequest!!, loadCallback)
                // Runs right after loading starts, so it attaches only to an ad already held in
                // AdManager; when interstitialAd is null, the ?. call skips it.
                AdManager.interstitialAd?.fullScreenContentCallback = AdManager.AdHelper.NoOpAdCallback()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val agreeAndContinue: Button = findViewById(R.id.agreeAndContinue)
        // Both buttons use this activity's onClick.
        agreeAndContinue.setOnClickListener(this)
        findViewById<View>(R.id.cancel_privacy).setOnClickListener(this)
        webView = findViewById(R.id.webView)
        // The policy is a bundled asset, so it shows even with no network.
        webView.loadUrl("file:///android_asset/privacy_policy.html")
    }

    /**
     * Only request code 124 leads on to launching or opening settings; other codes only lead to a
     * toast or to nothing.
     */
    public override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 23) {
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, this.getResources().getString(R.string.permission_granted), Toast.LENGTH_LONG).show()
            } else {
                Toast.makeText(this, this.getResources().getString(R.string.need_permission), Toast.LENGTH_LONG).show()
            }
        }
        if (requestCode == 124) {
            // Every tracked permission first defaults to granted and is then overwritten by actual
            // results, so one left out of the request counts as granted. Example: if only
            // WRITE_EXTERNAL_STORAGE was requested and denied, the map becomes READ granted, WRITE
            // denied, INTERNET granted, which leads to the settings path.
            val perms: MutableMap<String, Int> = HashMap()
            perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED)
            perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED)
            perms.put(Manifest.permission.INTERNET, PackageManager.PERMISSION_GRANTED)
            var i: Int = 0
            // Assumes grantResults has at least as many entries as permissions.
            while (i < permissions.size) {
                perms.put(permissions.get(i), grantResults.get(i))
                i++
            }
            if (perms.get(Manifest.permission.READ_EXTERNAL_STORAGE)!! == PackageManager.PERMISSION_GRANTED && perms.get(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )!! == PackageManager.PERMISSION_GRANTED && perms.get(Manifest.permission.INTERNET)!! == PackageManager.PERMISSION_GRANTED
            ) {
                this.launchMainActivity()
            } else {
                Toast.makeText(this, this.getResources().getString(R.string.some_permission_needed), Toast.LENGTH_SHORT)
                    .show()
                // The no-argument Handler binds to the current thread's looper, here the main
                // thread.
                val handler: Handler = Handler()
                handler.postDelayed(object : Runnable {
                    override fun run() {
                        val intent: Intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        intent.setData(
                            Uri.fromParts(
                                "package",
                                this@DisclosurActivity.getPackageName(),
                                null
                            )
                        )
                        // Opens this app's system details page after 3000 ms, which gives the
                        // short toast time to show, then closes the disclosure.
                        this@DisclosurActivity.startActivityForResult(intent, 124)
                        this@DisclosurActivity.finish()
                    }
                }, 3000)
            }
        }
        return
    }
}
