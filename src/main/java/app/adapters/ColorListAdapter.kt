/*
 * Shows one colour swatch per colour string, painting each item's ImageView background with the
 * colour that Color.parseColor reads from the string.
 */
package app.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.quaroren.insarthighlightcover.R

public class ColorListAdapter(private var context: Context, private var colors: Array<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {



    override fun getItemCount(): Int {
        return colors.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        var viewHolder = holder as ColorViewHolder
        // parseColor takes forms such as "#RRGGBB" or "#AARRGGBB", so "#FF0000" paints red. It
        // throws IllegalArgumentException for a string it cannot parse.
        viewHolder.coverImage.setBackgroundColor(Color.parseColor(colors[position]))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // With a null parent, the item root's layout params are not taken from the RecyclerView.
        val view = LayoutInflater.from(context).inflate(R.layout.create_colors_items, null)
        return ColorViewHolder(view)
    }

    public inner class ColorViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        public var coverImage = view.findViewById<View>(R.id.cover) as ImageView
    }

}
