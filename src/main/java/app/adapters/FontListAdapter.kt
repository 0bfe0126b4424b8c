/*
 * Backs a list widget with one row per font asset path, and each row reads "Choose Font" drawn in
 * that font. Rows are recycled through convertView, with a FontViewHolder kept in the view's tag,
 * so the TextView lookup only happens when a row is first inflated.
 */
package app.adapters

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.quaroren.insarthighlightcover.R

public class FontListAdapter(private var context: Context, private var fontNames: Array<String>) : BaseAdapter() {

    private val inflater: LayoutInflater

    init {

        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    override fun getCount(): Int {

        return fontNames.size
    }

    /**
     * Returns the position itself rather than the font name, so callers must index fontNames
     * themselves.
     */
    override fun getItem(position: Int): Any {
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var viewHolder: FontViewHolder? = null

        var convertView = convertView

        // A new row gets a holder stored in its tag; a recycled row must carry a FontViewHolder
        // tag, or the cast throws.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.type_font_list_item, null)
            viewHolder = FontViewHolder()
            viewHolder.styleText = convertView.findViewById<View>(R.id.ttfFontStyle) as TextView
            convertView!!.tag = viewHolder
        } else {
            viewHolder = convertView.tag as FontViewHolder
        }

        // Set Font.
        val fontName = fontNames[position]

        // fontName is read as a path relative to the app's assets, and a new Typeface is built on
        // every call, recycled rows included.
        val tf = Typeface.createFromAsset(context.assets, fontName)
        viewHolder!!.styleText!!.typeface = tf
        viewHolder!!.styleText!!.text = "Choose Font"
        return convertView
    }

    private class FontViewHolder {

        internal var styleText: TextView? = null
    }


}
