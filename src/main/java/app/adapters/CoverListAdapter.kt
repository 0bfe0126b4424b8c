/*
 * Shows drawable resources from an int array, one per item, using the create_cover_items layout
 * that the file-based cover list also uses.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.quaroren.insarthighlightcover.R

public class CoverListAdapter(private var context: Context, private var coverResIds: IntArray) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {



    override fun getItemCount(): Int {
        return coverResIds.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        var viewHolder = holder as CoverViewHolder
        // Each entry must be a valid drawable resource id; setImageResource resolves it on every
        // bind.
        viewHolder.coverImage.setImageResource(coverResIds[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val view = LayoutInflater.from(context).inflate(R.layout.create_cover_items, null)
        return CoverViewHolder(view)
    }

    public inner class CoverViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        public var coverImage = view.findViewById<View>(R.id.cover) as ImageView
    }

}
