/*
 * Shows FrameAttribute entries as images that Glide loads from a fixed host plus the upload path
 * plus frame_blank_frame, cached on disk with DiskCacheStrategy.ALL. Each bind stores the frame
 * and its position in the holder. The holder's click handler reports that frame and position to
 * the optional FrameClickListener.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.quaroren.insarthighlightcover.R
import com.quaroren.insarthighlightcover.retrofit.model.FrameAttribute

import com.bumptech.glide.load.engine.DiskCacheStrategy

import java.util.ArrayList

public class FrameAdapter(
    private var context: Context,
    private val frames: ArrayList<FrameAttribute>,
    private val listener: FrameClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Receives the frame last bound to the tapped item, along with its adapter position at bind
     * time.
     */
    interface FrameClickListener {
        fun onFrameClick(frame: FrameAttribute, position: Int)
    }


    override fun getItemCount(): Int {
        return frames.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as FrameViewHolder
        var frame = frames[position]
        // Storing these per bind makes a click report the item currently shown in this recycled
        // holder.
        viewHolder.frame = frame
        viewHolder.itemPosition = position

        var url =
            "http://images.example/" + "/upload/category/" + frame.frame_blank_frame
        Glide.with(context).load(url).dontAnimate().placeholder(R.drawable.loading_2).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.image)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Unlike the other list adapters here, this inflates against the parent with attachToRoot
        // false, so the RecyclerView supplies the layout params.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.bottom_sheet_item, parent,false)
        return FrameViewHolder(view)
    }

    inner class FrameViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        var image = view.findViewById<View>(R.id.iv) as ImageView
        lateinit var frame: FrameAttribute
        var itemPosition=0


        init {

            view.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // With a null listener, a click does nothing.
            listener?.onFrameClick(frame,itemPosition)
        }


    }
}
