/*
 * Receives the frame list from a Retrofit call and fills the story list screen. On a successful
 * response it replaces activity.frameAttributes with the body's list. It then copies each entry's
 * fields into a new FrameAttribute appended to activity.selectedFrames. If that list is non-empty,
 * it sets up a two-column grid adapter with center snapping on storyCoversRecycler. Unsuccessful
 * responses and transport failures are only logged.
 */
package app.listeners

import android.util.Log

import androidx.recyclerview.widget.GridLayoutManager

import app.adapters.StoryFrameListAdapter

import com.quaroren.insarthighlightcover.retrofit.model.Frame
import com.quaroren.insarthighlightcover.retrofit.model.FrameAttribute
import com.quaroren.insarthighlightcover.screens.InstaStoryListActivity
import com.quaroren.insarthighlightcover.utils.CenterSnapHelper

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StoryListCallback(private val activity: InstaStoryListActivity) : Callback<Frame> {
    override fun onResponse(call: Call<Frame>, response: Response<Frame>) {
        if (response.isSuccessful) {
            Log.e("Server response insta", "success..")
            val responseData = response.body()
            // A successful response with no body throws at the !! here.
            activity.frameAttributes = responseData!!.frameList

            for (frameAttribute in activity.frameAttributes) {
                val obj = FrameAttribute()
                obj.frame_id = frameAttribute.frame_id
                obj.frame_count = frameAttribute.frame_count
                obj.frame_blank_frame = frameAttribute.frame_blank_frame
                obj.frame_demo_frame = frameAttribute.frame_demo_frame
                obj.frame_axis = frameAttribute.frame_axis
                obj.frame_hight_width = frameAttribute.frame_hight_width
                obj.frame_tags = frameAttribute.frame_tags
                // selectedFrames is only appended to, so another successful call adds to the
                // entries already there.
                activity.selectedFrames.add(obj)
            }

            // The size test covers every entry in selectedFrames, including entries added before
            // this call.
            if (activity.selectedFrames.size != 0) {
                activity.instaStoryAdapter = StoryFrameListAdapter(activity, activity.selectedFrames, "StoryList")
                val gridLayoutManager = GridLayoutManager(activity, 2)
                activity.storyCoversRecycler!!.layoutManager = gridLayoutManager
                activity.storyCoversRecycler!!.adapter = activity.instaStoryAdapter
                // A new snap helper is attached each time a non-empty result arrives.
                CenterSnapHelper().attachToRecyclerView(activity.storyCoversRecycler)
            }

        } else {
            Log.e("Server response insta", "Not success..")
        }
    }

    override fun onFailure(call: Call<Frame>, t: Throwable) {
        Log.e("--> Response insta", "failed.. " + t.message)
        Log.e("--> Response insta2", "failed.. " + t.cause)

    }
}
