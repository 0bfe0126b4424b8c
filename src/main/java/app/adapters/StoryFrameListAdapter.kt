/*
 * Lists story frames as images that Glide loads from each frame's demo-frame path on the server,
 * in a row layout or a grid layout chosen once by layoutType. Every bound image gets an
 * ItemClickListener holding this adapter and the position. At click time that listener reads
 * context and frames from here to open the story editor on the whole list at that frame.
 */
package app.adapters

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.quaroren.insarthighlightcover.R
import com.quaroren.insarthighlightcover.retrofit.model.FrameAttribute

class StoryFrameListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * No leading slash here, because the host string in onBindViewHolder already ends with one.
     */
    private var categoryPath = "upload/category/"

    var context: Context
    /**
     * Read by ItemClickListener when a frame is tapped and sent whole to the editor, so its order
     * must match the order shown.
     */
    var frames: ArrayList<FrameAttribute>
    /**
     * Fixed at construction, and viewType is ignored, so every holder of one adapter uses the same
     * layout.
     */
    private var layoutType: String?
    private var sharedPreferences: SharedPreferences
    /**
     * Holds the view most recently inflated and is overwritten on each onCreateViewHolder call. It
     * does not track the view that is bound or visible.
     */
    var currentView: View? = null

    constructor(context: Context, frames: ArrayList<FrameAttribute>, layoutType: String?) {
        this.context = context
        this.frames = frames
        this.layoutType = layoutType
        sharedPreferences = context.getSharedPreferences("Pref_Cat", Context.MODE_PRIVATE)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Only the exact value "home" gets the row layout. Any other value, including null, gets
        // the grid layout.
        currentView = when (layoutType) {

            "home" -> {
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.insta_story_item, parent, false)
            }
            else -> {
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.insta_story_item_grid, parent, false)
            }

        }
        // Both branches assign an inflated view, so currentView is non-null at this point.
        return FrameViewHolder(currentView!!)
    }

    override fun getItemCount(): Int {
        return frames.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as FrameViewHolder)
        val frame: FrameAttribute = frames[position]
        Log.e("Loading..", frame.frame_demo_frame.toString())
        // Glide also caches under this URL, so binds of the same frame can reuse the disk copy.
        val path = "http://covers.example/" + categoryPath + frame.frame_demo_frame
        Glide.with(context).load(path).dontAnimate()
            .placeholder(R.drawable.loading_2)
            .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.frameImage)
        // The position is captured at bind time and goes with the adapter to the listener.
        holder.frameImage.setOnClickListener(ItemClickListener(this, position))
    }

    inner class FrameViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Both insta_story_item and insta_story_item_grid need an ivFrame view, since either may
         * be inflated.
         */
        var frameImage: ImageView = itemView.findViewById(R.id.ivFrame)

    }


}
