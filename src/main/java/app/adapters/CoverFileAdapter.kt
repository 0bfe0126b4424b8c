/*
 * Lists image files, one per GetFiles entry. On every bind, the entry's imageFilePath is decoded
 * into a bitmap and shown in the item's ImageView, so nothing is cached between binds.
 */
package app.adapters

import android.content.Context
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.quaroren.insarthighlightcover.R
import com.quaroren.insarthighlightcover.feeddata.GetFiles

import java.util.ArrayList

public class CoverFileAdapter(private var context: Context, private var files: ArrayList<GetFiles>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {



    override fun getItemCount(): Int {
        return files.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        var viewHolder = holder as FileViewHolder
        var file = files[position]
        // decodeFile returns null when the file is missing or cannot be decoded, which leaves the
        // image empty. The full image is decoded on the calling thread with no scaling.
        var bitmap = BitmapFactory.decodeFile(file.imageFilePath)
        viewHolder.image.setImageBitmap(bitmap)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Inflated with a null parent, so the RecyclerView does not supply the item root's layout
        // params.
        val view = LayoutInflater.from(context).inflate(R.layout.create_cover_items, null)
        return FileViewHolder(view)
    }

    public inner class FileViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        public var image = view.findViewById<View>(R.id.cover) as ImageView
    }

}
