/*
 * Shows the story frame list screen. On create, it binds the back button and the list view and
 * builds the API client. If connectivity reports a network that is connected or connecting, it
 * enqueues the story frame request and hands the answer to a StoryListCallback built with this
 * activity; otherwise it shows a short toast and the list stays empty. The back button and the
 * system back press run the same steps.
 */
package com.quaroren.insarthighlightcover.screens

import app.listeners.MultiScreenClickListener
import android.net.ConnectivityManager
import android.view.View
import android.os.Bundle
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.ads.Prefs
import app.adapters.StoryFrameListAdapter
import app.listeners.StoryListCallback
import com.quaroren.insarthighlightcover.R
import com.quaroren.insarthighlightcover.retrofit.APIClient
import com.quaroren.insarthighlightcover.retrofit.APIInterface
import com.quaroren.insarthighlightcover.retrofit.model.Frame
import com.quaroren.insarthighlightcover.retrofit.model.FrameAttribute
import retrofit2.Call

class InstaStoryListActivity : AppCompatActivity() {

    /**
     * Both views are assigned in onCreate right after setContentView; reading them earlier throws.
     */
    lateinit var backButton: ImageView
    lateinit var storyCoversRecycler: RecyclerView
    lateinit var apiInterface: APIInterface
    lateinit var instaStoryAdapter: StoryFrameListAdapter
    var frameAttributes: ArrayList<FrameAttribute> = ArrayList()
    var selectedFrames: ArrayList<FrameAttribute> = ArrayList()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_insta_story_list)
        // Called before any view or network work in onCreate.
        Prefs.init(this)


        backButton = findViewById(R.id.back)
        storyCoversRecycler = findViewById(R.id.rv_storyCovers)
        apiInterface = APIClient.client!!.create(APIInterface::class.java)


        //Api call
        val cm: ConnectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        // A connecting network counts as available, and a null active network means offline.
        val isNetwork =
            cm.activeNetworkInfo != null && cm.activeNetworkInfo!!.isConnectedOrConnecting
        if (isNetwork) {
            // Uses the same request argument as the home screen's story strip.
            val instaStoryCall: Call<Frame> = apiInterface!!.getInstaStoryList("frameDK0074")!!
            instaStoryCall.enqueue(StoryListCallback(this))

        } else {
            Toast.makeText(this, "Network Error", Toast.LENGTH_SHORT).show()
        }
        backButton.setOnClickListener(MultiScreenClickListener(this))
    }

    fun onBackButtonClick(view: View?) {
        // Runs the superclass back handling and then finishes, the same steps as the system back
        // press below.
        super.onBackPressed()
        finish()
    }

    public override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

}
