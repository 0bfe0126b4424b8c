/*
 * Binds a vertical list of categories, each row showing its name in title case, a "new" tag and a
 * grid of covers fetched from the API for that category. onBindViewHolder sends every row to
 * GetCategories. GetCategories reads a visited flag for the category from the "Pref_Cat"
 * preferences and enqueues getCoverList. Its callback copies the covers into the Category and
 * attaches a five-column cover grid to the row. Tapping the row stores the visited flag and opens
 * CategoryExpandActivity. The adapter fields holding covers, the cover adapter and the editor are
 * shared by all rows, and each response or bind overwrites them.
 */
package com.quaroren.insarthighlightcover.adapter

import app.adapters.CatalogCoverAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.Keep
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quaroren.insarthighlightcover.CategoryExpandActivity
import com.quaroren.insarthighlightcover.R
import com.quaroren.insarthighlightcover.feeddata.Category
import com.quaroren.insarthighlightcover.feeddata.Covers
import com.quaroren.insarthighlightcover.retrofit.APIClient
import com.quaroren.insarthighlightcover.retrofit.APIInterface
import com.quaroren.insarthighlightcover.retrofit.model.CatCoversData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Locale

@Keep
class HomeCategoryAdapter(
    var context: Context,
    var categoryArrayList: ArrayList<Any>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds only the cover adapter created most recently, whichever row it belongs to.
     */
    var homeCoversCatAdapter: CatalogCoverAdapter? = null
    lateinit var sharedpreferences: SharedPreferences
    /**
     * Replaced by the list in each successful response, so it reflects the last category to
     * answer, not any particular row.
     */
    var catCoverList = ArrayList<Covers>()
    var editor: SharedPreferences.Editor? = null
    var apiInterface: APIInterface

    init {
        // The `!!` throws during construction if APIClient has no client yet.
        apiInterface = APIClient.client!!.create(APIInterface::class.java)
        sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE)
    }

    @SuppressLint("CommitPrefEdits")
    fun GetCategories(viewHolder: CategoryViewHolder, i: Int) {
        // Throws ClassCastException if the list holds anything other than a Category at this
        // position.
        val category = categoryArrayList[i] as Category
        sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE)
        // The stored int is keyed by the category's name and defaults to 0. Only the click
        // listener below writes 1, which hides the "new" tag on later binds.
        val visited = sharedpreferences.getInt(category.cat_name, 0)
        if (visited == 1) {
            viewHolder.tagListLayout.visibility = View.GONE
        } else {
            viewHolder.tagListLayout.visibility = View.VISIBLE
        }
        editor = sharedpreferences.edit()
        // "Native" rows get no title, covers request or click listener here: those of a recycled
        // row are cleared.
        if (category.cat_name != "Native") {
            viewHolder.catNameView.text = toTitleCase(category.cat_name!!)
            val call = apiInterface.getCoverList(category.cat_id)

            // The request runs asynchronously, so by the time the callback fires, this holder and
            // position i may belong to a different row.
            call!!.enqueue(object : Callback<CatCoversData?> {
                override fun onResponse(call: Call<CatCoversData?>, response: Response<CatCoversData?>) {
                    // A holder recycled for another row meanwhile keeps that row's covers.
                    if (viewHolder.bindingAdapterPosition != i) return
                    if (response.isSuccessful) {
                        Log.e("Server responce 4 cc", "success..")
                        // Throws if a successful response has an empty body.
                        val coversData: CatCoversData = response.body()!!
                        catCoverList = coversData.getCatCoverList!!
                        // Each category keeps a list of its own covers.
                        coversArrayList = ArrayList()
                        for (ccd in catCoverList) {
                            val coversData1 = Covers()
                            coversData1.cover_id = (ccd.cover_id)
                            coversData1.cover_title = ccd.cover_title
                            coversData1.cover_cat_id = ccd.cover_cat_id
                            coversData1.cover_image_path = ccd.cover_image_path
                            coversData1.cover_tags = ccd.cover_tags
                            coversArrayList.add(coversData1)
                            // This assigns the same list object on every iteration, so after the
                            // loop the Category holds all of the copied covers.
                            category.coversArrayList = coversArrayList
                            try {
                                if (category.coversArrayList!!.size != 0) {
                                    // The grid adapter gets the response list catCoverList, not
                                    // the copied coversArrayList. It is rebuilt and reattached
                                    // once per cover in the loop.
                                    homeCoversCatAdapter = CatalogCoverAdapter(context, catCoverList)
                                    // Five columns laid out vertically; for example, 12 covers
                                    // fill three rows of 5, 5 and 2.
                                    val coversLayoutManager = GridLayoutManager(
                                        context, 5,
                                        GridLayoutManager.VERTICAL, false
                                    )
                                    viewHolder.coversRecycler.layoutManager = coversLayoutManager
                                    // The inner grid does not take part in nested scrolling, so
                                    // scroll gestures go to the outer category list.
                                    viewHolder.coversRecycler.isNestedScrollingEnabled = false
                                    viewHolder.coversRecycler.adapter = homeCoversCatAdapter
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    } else {
                        Log.e("Server responce 4 cc", "Not success..")
                    }
                }

                override fun onFailure(call: Call<CatCoversData?>, t: Throwable) {
                    Log.e("Server responce 4 cc", "failed..")
                }
            })
            // The row captures its own category, so a tap always records and opens the category
            // this row was bound to.
            viewHolder.expandLayout.setOnClickListener { view ->
                editor!!.putInt(category.cat_name, 1)
                // commit writes synchronously, so the flag is stored before the next activity
                // starts and before any rebind reads it.
                editor!!.commit()
                // Now visited, so the "new" tag goes.
                viewHolder.tagListLayout.visibility = View.GONE
                val intent_to_category_expand = Intent(context, CategoryExpandActivity::class.java)
                intent_to_category_expand.putExtra("cat_name", category.cat_name)
                intent_to_category_expand.putExtra("cat_id", category.cat_id)
                context.startActivity(intent_to_category_expand)
            }
        } else {
            viewHolder.catNameView.text = ""
            viewHolder.coversRecycler.adapter = null
            viewHolder.expandLayout.setOnClickListener(null)
        }
    }

    /**
     * Replaced with a fresh list in each successful response, so every Category ends up with its
     * own list.
     */
    var coversArrayList = ArrayList<Covers>()

    override fun getItemCount(): Int {
        return categoryArrayList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast relies on onCreateViewHolder always returning a CategoryViewHolder.
        GetCategories(holder as CategoryViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        // No parent is passed, so the layout_ attributes on the layout's root are not applied
        // against this list.
        val view = inflater.inflate(R.layout.home_data_item, null)
        return CategoryViewHolder(view)
    }

    /**
     * Looks up the row's views once, so rebinding does not search the view tree again.
     */
    inner class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var expandLayout: RelativeLayout
        var tagListLayout: RelativeLayout
        var catNameView: TextView
        var coversRecycler: RecyclerView

        init {
            expandLayout = view.findViewById(R.id.relative_expand_category)
            tagListLayout = view.findViewById(R.id.card_tag_list)
            catNameView = view.findViewById(R.id.cat_name)
            val NewCatTag: TextView = view.findViewById(R.id.new_cat_tag)
            coversRecycler = view.findViewById(R.id.recycler_story_cover)
        }
    }

    companion object {
        /**
         * Same file name as in RecyclerViewHorizontalListAdapter, so a category marked visited in
         * either list hides its tag in both once rebound.
         */
        const val MyPREFERENCES: String = "Pref_Cat"
        private const val CATEGORY_ITEM = 0
        private const val NATIVE_BANNER = 1

        // Lower-cases the text and capitalizes the first letter of each space-separated word.
        fun toTitleCase(s: String): String {
            // The default locale is used, so the casing follows the device language.
            val lowerCaseString = s.lowercase(Locale.getDefault())
            val words = lowerCaseString.split(" ").toTypedArray()
            val builder = StringBuilder()

            // Example: "BIRTHDAY  party" is lower-cased and split on single spaces into
            // "birthday", "" and "party". The empty word adds neither a space nor a letter, so the
            // result is "Birthday Party", with the double space collapsed to one.
            for (i in 0..words.size - 1) {
                var word = words[i]

                if (i > 0 && word.isNotEmpty()) {
                    builder.append(" ")
                }
                val capitalizedWord =
                    if (word == "") word else word.substring(0, 1).uppercase(Locale.getDefault()) +
                            word.substring(1)
                builder.append(capitalizedWord)
            }
            return builder.toString()
        }
    }
}
