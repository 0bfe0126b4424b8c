/*
 * Shows drawable resources in a RecyclerView, binding each entry of stickerResIds to one ImageView
 * by resource id, with no click handling.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.quaroren.insarthighlightcover.R

class StickerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private var stickerResIds: IntArray
    private var context: Context

    constructor(context: Context, stickerResIds: IntArray) {
        this.context = context
        this.stickerResIds = stickerResIds
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflating with a null root drops the root element's XML layout params, so RecyclerView
        // gives the row its default params instead.
        val layout = LayoutInflater.from(context).inflate(R.layout.create_sticker_items, null)

        return StickerViewHolder(layout)
    }

    override fun getItemCount(): Int {
        return stickerResIds.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as StickerViewHolder)
        // The position stays within the array because getItemCount returns its size.
        val sticker: Int = stickerResIds[position]
        holder.stickerImage.setImageResource(sticker)
    }

    inner class StickerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var stickerImage: ImageView = itemView.findViewById(R.id.cover)
    }
}
