/*
 * Binds a horizontal strip of category chips that highlights the chip at row_index and shows a
 * "new" tag until the category is marked visited in the "Pref_Cat" preferences. A tap selects the
 * chip, repaints the strip, records the visit and passes the category id and name to the
 * HomeFragment. Chip names are title-cased with HomeCategoryAdapter.toTitleCase, and "Native"
 * entries are bound as blank chips.
 */
package com.quaroren.insarthighlightcover.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.quaroren.insarthighlightcover.R
import com.quaroren.insarthighlightcover.feeddata.Category
import com.quaroren.insarthighlightcover.screens.HomeFragment

@Keep
class RecyclerViewHorizontalListAdapter(
    var context: Context,
    var categoryArrayList: ArrayList<Any>,
    var frgHome: HomeFragment
) : RecyclerView.Adapter<RecyclerViewHorizontalListAdapter.HorizontalViewHolder>() {
    /**
     * Starts at 0, so the first chip is highlighted before any tap.
     */
    var row_index = 0
    /**
     * Holds only the view inflated most recently.
     */
    var catView: View? = null
    var editor: SharedPreferences.Editor? = null
    var sharedpreferences: SharedPreferences

    init {
        sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE)
    }

    @SuppressLint("CommitPrefEdits")
    override fun onBindViewHolder(holder: HorizontalViewHolder, i: Int) {
        // Any exception while binding is printed, and the chip keeps whatever state it had from
        // its previous binding.
        try {
            val category = categoryArrayList[i] as Category
            sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE)
            // The same key and default as the vertical list use, so visits recorded there also
            // hide the tag here.
            val visited = sharedpreferences.getInt(category.cat_name, 0)
            if (visited == 1) {
                holder.cardTagLayout.visibility = View.GONE
            } else {
                holder.cardTagLayout.visibility = View.VISIBLE
            }
            editor = sharedpreferences.edit()
            if (category.cat_name != "Native") {
                holder.catNameView.text = HomeCategoryAdapter.toTitleCase(category.cat_name!!)
                // The listener captures this chip's category and the position i it had when bound.
                holder.categoryLayout.setOnClickListener { v ->
                    row_index = i

                    // This asks for every chip to be rebound, so the old highlight is cleared and
                    // the new one drawn. The rebind happens after this listener returns, by which
                    // point the commit below has stored the visited flag.
                    notifyDataSetChanged()
                    editor!!.putInt(category.cat_name, 1)
                    editor!!.commit()
                    // `visited` is the value read when this chip was bound, before this tap.
                    if (visited == 1) {
                        holder.cardTagLayout.visibility = View.GONE
                    } else {
                        holder.cardTagLayout.visibility = View.VISIBLE
                    }

                    // The fragment receives the category's id and name.
                    frgHome.click_category(category.cat_id, category.cat_name!!)
                }

                // The selected chip gets the button_shape background with white text; all the
                // others get the ic_button_border background with black text.
                if (row_index == i) {
                    holder.categoryLayout.background = context.resources.getDrawable(R.drawable.button_shape)
                    holder.catNameView.setTextColor(Color.parseColor("#ffffff"))
                } else {
                    holder.categoryLayout.background = context.resources.getDrawable(R.drawable.ic_button_border)
                    holder.catNameView.setTextColor(Color.parseColor("#000000"))
                }
            } else {
                // A recycled chip keeps no other category's text, highlight or listener.
                holder.catNameView.text = ""
                holder.categoryLayout.background = null
                holder.categoryLayout.setOnClickListener(null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getItemCount(): Int {
        return categoryArrayList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HorizontalViewHolder {
        // Inflating against the parent with attachToRoot set to false keeps the item's layout_
        // attributes while leaving the view for the RecyclerView to attach.
        catView = LayoutInflater.from(parent.context).inflate(R.layout.recy_horizontal_item, parent, false)
        return HorizontalViewHolder(catView!!)
    }

    inner class HorizontalViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var categoryLayout: LinearLayout
        var cardTagLayout: LinearLayout
        var catNameView: TextView

        init {
            val horizontal_root = view.findViewById<View>(R.id.horizontal_root) as ConstraintLayout
            cardTagLayout = view.findViewById(R.id.card_tag)
            categoryLayout = view.findViewById(R.id.cvCategory)
            catNameView = view.findViewById(R.id.tv_cat)
            val NewCatTag = view.findViewById<View>(R.id.new_cat_tag) as TextView
        }
    }

    companion object {
        /**
         * Must match HomeCategoryAdapter.MyPREFERENCES for the two lists to share visited flags.
         */
        const val MyPREFERENCES: String = "Pref_Cat"
    }
}
