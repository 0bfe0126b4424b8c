/*
 * Binds local image files into a grid, loading each file with Glide and marking the positions
 * found in selectedPositions. items and selectedPositions are public and read on every bind, so a
 * caller changes them and then refreshes the grid.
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
import com.quaroren.insarthighlightcover.feeddata.GetFiles
import java.io.File

/**
 * A grid of image files (covers, backgrounds, stickers or stories, by type) in which the items at
 * selectedPositions are marked.
 */
class CoverAdapter(
    private val context: Context,
    var items: ArrayList<GetFiles>?,
    var selectedPositions: ArrayList<Int>,
    private val type: String
) : RecyclerView.Adapter<CoverAdapter.FileViewHolder>() {

    class FileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cover: ImageView = itemView.findViewById(R.id.cover)
        val selected: View = itemView.findViewById(R.id.selected)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileViewHolder {
        return FileViewHolder(LayoutInflater.from(context).inflate(R.layout.cover_file_item, parent, false))
    }

    override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
        // Runs only while items is non-null, since getItemCount returns 0 for a null list; each
        // entry must have a file path.
        Glide.with(context).load(File(items!![position].imageFilePath!!)).into(holder.cover)
        // GONE is set explicitly because a recycled holder may still show the marker from its
        // earlier position.
        holder.selected.visibility = if (selectedPositions.contains(position)) View.VISIBLE else View.GONE
    }

    override fun getItemCount(): Int = items?.size ?: 0

    /** Deletes the item's file and takes it off the list; the caller refreshes the grid. */
    fun removeItem(position: Int) {
        File(items!![position].imageFilePath!!).delete()
        items!!.removeAt(position)
    }
}
