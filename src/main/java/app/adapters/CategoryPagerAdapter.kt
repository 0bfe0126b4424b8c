/*
 * Supplies one page per Category to a view pager, showing the category name and an image that
 * Glide loads from a URL built from a fixed host, the upload path and the category's image name. A
 * placeholder is shown until the image loads. instantiateItem adds the inflated page to the
 * container and returns that same view as the page key, which isViewFromObject compares by
 * identity and destroyItem removes. Tapping the image passes this adapter and the position to a
 * CategoryClickListener.
 */
package app.adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter

import com.bumptech.glide.Glide
import com.quaroren.insarthighlightcover.R
import com.quaroren.insarthighlightcover.feeddata.Category
import com.quaroren.insarthighlightcover.view.CustomViewPager

import java.util.ArrayList

class CategoryPagerAdapter(context: Context, items : ArrayList<Category>) : PagerAdapter() {

     var context = context

    var categories = items

    private val imageBaseUrl = "/upload/category/"

    override fun isViewFromObject(view: View, objects : Any): Boolean {
        return view === objects
    }

    override fun getCount(): Int {
        return categories.size
    }

    /**
     * The container is cast to CustomViewPager, so any other container type throws
     * ClassCastException here.
     */
    override fun destroyItem(container: ViewGroup, position: Int, objects: Any) {
        (container as CustomViewPager).removeView(objects as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        var view = LayoutInflater.from(context).inflate(R.layout.abc_custom_category_pager, container, false) as ViewGroup
        val categoryTitle = view.findViewById<View>(R.id.category_title) as TextView
        val categoryImage = view.findViewById<View>(R.id.category_image) as ImageView
        categoryTitle.text = categories[position].cat_name
        var catName = categories[position].cat_name
        Log.e("CategoryName", catName!!)
            var imageUrl = "http://images.example" + imageBaseUrl + categories[position].cat_image
            Glide.with(context).load(imageUrl).dontAnimate().placeholder(R.drawable.splash_icon).into(categoryImage)

        categoryImage.setOnClickListener(CategoryClickListener(this,position))
        container.addView(view)
        return view
    }
}
