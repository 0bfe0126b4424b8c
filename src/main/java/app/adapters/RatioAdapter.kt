/*
 * Shows a list of RatioModal entries in a RecyclerView hosted by CropImage_Story_Activity, each
 * row being a square icon with a label. onCreateViewHolder inflates each row, and onBindViewHolder
 * sizes the icon, fills it from the list and attaches a click listener built with the row
 * position.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaroren.insarthighlightcover.R
import com.quaroren.insarthighlightcover.feeddata.RatioModal
import com.quaroren.insarthighlightcover.screens.CropImage_Story_Activity

class RatioAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    var ratios: List<RatioModal>
    var activity: CropImage_Story_Activity


    constructor(cardRatios: List<RatioModal>, activity: CropImage_Story_Activity) {
        this.ratios = cardRatios
        this.activity = activity

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return RatioViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.recyclerview_items, parent, false)
        )
    }

     override fun getItemCount(): Int {
        return ratios.size
    }

    inner class RatioViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {
        var ratioImage : ImageView = itemView.findViewById(R.id.ivRatioImg)
        var ratioText : TextView = itemView.findViewById(R.id.tvRatioTxt)
    }


     /**
      * The cast below holds because onCreateViewHolder only builds RatioViewHolder. Width and
      * height both read the same dimension, so the icon comes out square whatever size the layout
      * XML gives it.
      */
     override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as RatioViewHolder)
        val width = activity.resources.getDimensionPixelSize(R.dimen._20sdp)
        val height = activity.resources.getDimensionPixelSize(R.dimen._20sdp)
        holder.ratioImage.layoutParams.height = height
        holder.ratioImage.layoutParams.width = width

        holder.ratioImage.setImageDrawable(ratios[position].ratioImage)
        holder.ratioText.text = ratios[position].rationName
        // Each bind makes a new ItemClickListener holding this adapter and the bound position,
        // which replaces the listener from the row's earlier use.
        holder.ratioImage.setOnClickListener(ItemClickListener(this,position))
    }
}
