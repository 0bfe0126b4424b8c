/*
 * Shows a search box and a grid of found covers: each submitted non-empty query clears the current
 * list and sends a request, and SearchCallback later fills coverList and the grid with the answer.
 * Opening the screen also marks the search tab among MainActivity's shared dots and loads a native
 * ad. binding is set in onCreateView and coverList in onViewCreated, both before the query
 * listener can fire.
 */
package app.covers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView

import androidx.appcompat.app.AppCompatDelegate
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

import app.ads.AdManager
import app.ads.CoverListLoader
import app.binding.SearchBindingBase

import com.quaroren.insarthighlightcover.MainActivity
import com.quaroren.insarthighlightcover.R
import com.quaroren.insarthighlightcover.feeddata.Covers

class SearchFragment : Fragment() {

    /**
     * Null until onViewCreated sets an empty list; SearchCallback then replaces it with each
     * answer's list.
     */
    var coverList: ArrayList<Covers>? = null
    lateinit var binding : SearchBindingBase

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.abc_search_fragment, container, false)
        binding = root as SearchBindingBase

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Only the search dot stays visible, marking this screen as the current one.
        MainActivity.home_dot!!.visibility = View.GONE
        MainActivity.drawer_dot!!.visibility = View.GONE
        MainActivity.my_collection_dot!!.visibility = View.GONE
        MainActivity.search_dot!!.visibility = View.VISIBLE



        val activity = activity
        if (activity != null) {
            AdManager.AdHelper.loadNativeAd(activity,binding.nativeAd,"Medium")
        }
        coverList = ArrayList()
        binding.searchTxt.setOnQueryTextListener(object :
            SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // An empty query makes no request: it clears the list and shows the empty-box
                // message. A word hides both messages until its answer comes.
                if (query != "") {
                    coverList!!.clear()
                    binding.searchboxEmpty.visibility = View.GONE
                    binding.searchNotFounded.visibility = View.GONE
                    // The answer arrives asynchronously through SearchCallback, which writes back
                    // into this fragment's coverList and binding.
                    CoverListLoader.apiInterface.getSerchList(query)!!.enqueue(SearchCallback(this@SearchFragment))

                } else {
                    coverList!!.clear()
                    binding.searchboxEmpty.visibility = View.VISIBLE
                    binding.searchNotFounded.visibility = View.GONE
                }
                // Returning true marks the submit as handled by this listener.
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Returning false leaves typing to SearchView's default handling, so no search
                // runs until the query is submitted.
                return false
            }
        })
        // Expands the search view as the screen opens, so the box is ready for input.
        binding.searchTxt.onActionViewExpanded()
    }

  }
