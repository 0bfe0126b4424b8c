/*
 * Shows covers as round thumbnails that Glide loads from each cover's image path on the server.
 * Each thumbnail gets a CoverClickListener built from the cover, this adapter and the URL just
 * loaded. The two constructors differ only in whether filter is set. getItemCount reads filter on
 * every call, so changing it alters the count at the next refresh.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.covers.CoverClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.quaroren.insarthighlightcover.R
import com.quaroren.insarthighlightcover.cutomview.CircularImageView
import com.quaroren.insarthighlightcover.feeddata.Covers

/**
 * Grid of cover thumbnails. Without a filter the list is capped at maxItems; with any filter every
 * cover is shown.
 */
class CatalogCoverAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    @JvmField var context: Context
    /**
     * The caller's list is held, not copied, so edits to it show after the next refresh.
     */
    private var covers: ArrayList<Covers>
    /**
     * Read only while filter is null; any non-null filter value lifts the cap.
     */
    val maxItems = 10
    var filter: String? = null
    private var categoryPath = "/upload/category/"


    constructor(context: Context, coverList: ArrayList<Covers>) {
        this.context = context
        covers = coverList
    }

    constructor(context: Context, covers: ArrayList<Covers>, filter: String?) {
        this.context = context
        this.covers = covers
        this.filter = filter

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val layout = LayoutInflater.from(context).inflate(R.layout.home_sub_data_item, null)
        return CoverViewHolder(layout)
    }

    override fun getItemCount(): Int {
        // Without a filter only the first maxItems covers are shown
        return when (filter) {
            null -> {
                // Equals min(covers.size, maxItems): 25 covers show 10, and 4 covers show 4.
                if (covers.size <= maxItems) covers.size else maxItems
            }
            else -> covers.size
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CoverViewHolder)
        // position is below getItemCount, which never exceeds covers.size, so the lookup stays in
        // range.
        val coverObject: Covers = covers[position]
        // categoryPath starts with a slash because the host string has no trailing one.
        val path = "http://covers.example" + categoryPath + coverObject.cover_image_path
        // The placeholder shows until the image arrives, dontAnimate skips the fade-in, and
        // DiskCacheStrategy.ALL keeps the image on disk, so a rebind with the same URL can load it
        // from there.
        Glide.with(context).load(path).dontAnimate()
            .placeholder(R.drawable.loading_2)
            .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.coverImage)
        // Set on every bind because holders are recycled. The listener is given the URL that was
        // just loaded, so a click reuses that same path.
        holder.coverImage.setOnClickListener(
            CoverClickListener(
                coverObject,
                this,
                path
            )
        )
    }

    inner class CoverViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var coverImage: CircularImageView = itemView.findViewById(R.id.cover)
    }
}
