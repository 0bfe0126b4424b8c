/*
 * Builds the home screen. Once the view exists, it marks the home tab dot and loads a native ad.
 * When a network is present, it also starts two independent asynchronous requests: one for
 * categories and one for story frames. The category answer fills two lists, which feed a vertical
 * category list and a horizontal strip; the strip's list starts with a local "All" entry. The
 * story answer is copied into a horizontal strip that snaps. click_category with any name but
 * "All" hides the full list and loads that category's covers, while "All" rebuilds both adapters;
 * binding must be inflated in onCreateView before any of this runs.
 */
package com.quaroren.insarthighlightcover.screens

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatDelegate
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.StoryFrameListAdapter
import app.ads.AdManager
import app.ads.CoverListLoader
import app.binding.HomeBindingBase
import app.covers.SearchFragment
import com.quaroren.insarthighlightcover.MainActivity
import app.covers.MultiClickListener
import app.listeners.MultiScreenClickListener
import com.quaroren.insarthighlightcover.R
import com.quaroren.insarthighlightcover.adapter.HomeCategoryAdapter
import com.quaroren.insarthighlightcover.adapter.RecyclerViewHorizontalListAdapter
import com.quaroren.insarthighlightcover.feeddata.Category
import com.quaroren.insarthighlightcover.feeddata.Covers
import com.quaroren.insarthighlightcover.retrofit.APIClient
import com.quaroren.insarthighlightcover.retrofit.APIInterface
import com.quaroren.insarthighlightcover.retrofit.model.CategoryData
import com.quaroren.insarthighlightcover.retrofit.model.Frame
import com.quaroren.insarthighlightcover.retrofit.model.FrameAttribute
import com.quaroren.insarthighlightcover.utils.CenterSnapHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.ArrayList

@Keep
class HomeFragment : Fragment() {
    /**
     * Set in onCreateView; every later method reads it, so none of them may run before the view is
     * inflated.
     */
    lateinit var binding: HomeBindingBase
    var coversArrayList: ArrayList<Covers>? = null
    /**
     * Raw categories from the last successful category answer; each answer replaces the list
     * rather than merging into it.
     */
    var catList: ArrayList<CategoryData.CategoryAttribute> = ArrayList()
    /**
     * Holds only the server categories and feeds the vertical list; it is created in onViewCreated
     * only when a network is present, so it stays null offline.
     */
    var categoryList: ArrayList<Any>? = null
    /**
     * Holds the same categories with a local "All" entry at index 0 and feeds the horizontal
     * strip; with 3 server categories it holds 4 entries, against 3 in categoryList.
     */
    var categoryList1: ArrayList<Any>? = null
    var recyclerViewHorizontalListAdapter: RecyclerViewHorizontalListAdapter? = null
    var homeCategoryAdapter: HomeCategoryAdapter? = null
    var apiInterface: APIInterface? = null
    var apiInterface2: APIInterface? = null
    var instaStorylListAdapter: StoryFrameListAdapter? = null
    /**
     * Raw frames from the last successful story answer.
     */
    var frameAttributes: ArrayList<FrameAttribute> = ArrayList()
    /**
     * Copies built from each story answer are appended here, and this list is what the story
     * adapter receives.
     */
    var faList: ArrayList<FrameAttribute> = ArrayList()
    var checkSubSize: ArrayList<Any>? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching (false); the fragment returns the root and the container
        // attaches it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false)
        // A process-wide switch that lets compat widgets load vector drawables referenced from
        // resources; it stays on after this fragment is gone.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any exception below is printed and the rest of the setup is skipped, for example when a
        // dot view in MainActivity is still null.
        try {
            // Marks the home tab: its dot is shown and the other three dots are hidden.
            MainActivity.home_dot!!.visibility = View.VISIBLE
            MainActivity.drawer_dot!!.visibility = View.GONE
            MainActivity.my_collection_dot!!.visibility = View.GONE
            MainActivity.Companion.search_dot!!.visibility = View.GONE
            binding.instaStoryText.setOnClickListener(MultiClickListener(this))
            // Both clients are built before the fetches below, which dereference apiInterface with
            // !!.
            apiInterface = APIClient.client!!.create(APIInterface::class.java)
            apiInterface2 = APIClient.client2!!.create(APIInterface::class.java)
            AdManager.AdHelper.loadNativeAd(
                requireActivity(),
                binding.nativeAdContainer,
                "Medium"
            )
            // Offline, no request is sent and the lists stay null; the category list is hidden and
            // a no-connection text is shown instead.
            if (activity != null && AdManager.AdHelper.isNetworkAvailable(activity!!)) {
                categoryList = ArrayList<Any>()
                categoryList1 = ArrayList()
                // A local "All" entry, put first in the strip list so that it comes before every
                // server category added later.
                val categoryList = Category()
                categoryList!!.cat_name = "All"
                categoryList1!!.add(0, categoryList)
                // The two requests are independent; their callbacks may arrive in either order,
                // and each touches only its own views.
                Fetchdata()
                FetchInstaStory()
            } else {
                binding.categoryRecyclerView.visibility = View.GONE
                binding.notationText.visibility = View.VISIBLE
                binding.notationText.text =
                    resources.getString(R.string.internet_connection_not_avl)
            }
            // Opens the search screen in the main container
            binding.searchHome.setOnClickListener(MultiScreenClickListener(this))
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /** The story text: opens the story frame list. */
    fun onViewClicked(view: View?) {
        // Starts a separate activity, so going back from it returns to this screen.
        val intent_star_activity = Intent(context, InstaStoryListActivity::class.java)
        startActivity(intent_star_activity)
    }

    /** The search icon: opens the search screen in the main container. */
    fun openCoverFragment(view: View?) {
        // A new SearchFragment replaces whatever sits in frame_layout; the transaction is not
        // added to the back stack.
        val newPlatfromCategory: Fragment = SearchFragment()
        val transaction =
            requireActivity().supportFragmentManager.beginTransaction()
        transaction.replace(R.id.frame_layout, newPlatfromCategory)
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        transaction.detach(newPlatfromCategory)
        transaction.attach(newPlatfromCategory)
        // commit schedules the swap; it runs on a later main-thread pass, not at once.
        transaction.commit()
    }

    private fun Fetchdata() {
        // Retrofit enqueues the call off the main thread and delivers callbacks on the Android
        // main thread, so they can touch views directly.
        val catCall: Call<CategoryData> = apiInterface!!.getCatList()!!
        //finally performing the catList call
        catCall.enqueue(object : Callback<CategoryData> {
            override fun onResponse(
                call: Call<CategoryData>,
                response: Response<CategoryData>
            ) {
                // Read before the success check; for a non-2xx answer body() is null, and it is
                // only dereferenced in the success branch.
                val categoryData: CategoryData? = response.body()

                if (response.isSuccessful) {
                    Log.e("Server responce 4 cat", "success..");

                    catList = categoryData!!.getCategoryList;
                    // Each server entry becomes one new Category added to both lists. Both lists
                    // therefore hold the same objects in the same order, with the strip list
                    // shifted by one for "All".
                    for (pd in catList) {
                        val category = Category()
                        category.cat_id = pd.cat_id
                        category.cat_name = pd.cat_name
                        category.cat_image = pd.cat_image
                        categoryList1!!.add(category)
                        categoryList!!.add(category)
                    }

                    // Zero server categories leave categoryList empty (the strip list still has
                    // "All"), and a server-down text replaces the list.
                    if (categoryList!!.size != 0) {
                        setAdapter();
                    } else {
                        binding.categoryRecyclerView.setVisibility(View.GONE);
                        binding.notationText.setVisibility(View.VISIBLE);
                        binding.notationText.setText(resources.getString(R.string.please_try_later_server_down));
                    }
                } else {
                    // Non-success and failure only log; the views keep their initial state.
                    Log.e("Server responce 4 cat", "Not success..");
                }
            }

            override fun onFailure(call: Call<CategoryData>, t: Throwable) {
                Log.e("Server responce 4 cat", "failed..");
            }
        })

    }

    private fun FetchInstaStory() {
        // Requests the story frames; InstaStoryListActivity sends the same argument.
        val instaStoryCall: Call<Frame> = apiInterface!!.getInstaStoryList("frameDK0074")!!
        instaStoryCall.enqueue(object : Callback<Frame> {
            override fun onResponse(call: Call<Frame>, response: Response<Frame>) {
                if (response.isSuccessful) {
                    Log.e("Server response insta", "success..");

                    val frameData: Frame? = response.body()
                    frameAttributes = frameData!!.frameList

                    // Each frame is copied field by field into a new FrameAttribute, so the
                    // adapter holds its own objects rather than the response's.
                    for (framelist in frameAttributes) {
                        val app1 = FrameAttribute()
                        app1.frame_id = framelist.frame_id
                        app1.frame_count = framelist.frame_count
                        app1.frame_blank_frame = framelist.frame_blank_frame
                        app1.frame_demo_frame = framelist.frame_demo_frame
                        app1.frame_axis = framelist.frame_axis
                        app1.frame_hight_width = framelist.frame_hight_width
                        app1.frame_tags = framelist.frame_tags
                        faList.add(app1)
                    }

                    // With no frames, the story strip keeps no adapter and stays empty; so does
                    // a fragment that was left before the answer came.
                    if (faList.size != 0) {
                        instaStorylListAdapter = StoryFrameListAdapter(context ?: return, faList, "home")
                        val horizontalLayoutManager =
                            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                        binding.instaStoryRecyclerView.setLayoutManager(horizontalLayoutManager)
                        binding.instaStoryRecyclerView.setAdapter(instaStorylListAdapter)
                        CenterSnapHelper().attachToRecyclerView(binding.instaStoryRecyclerView)
                    }
                }  else {
                    Log.e("Server response insta", "Not success..");
                }
            }

            override fun onFailure(call: Call<Frame>, t: Throwable) {
                // Logs the message and the cause separately; nothing is shown to the user.
                Log.e("--> Response insta", "failed.. " + t.message)
                Log.e("--> Response insta2", "failed.. " + t.cause)
            }
        })
    }

    /**
     * Called from the category answer and from click_category("All"). Each call builds new
     * adapters and layout managers for both lists, so the views show the current contents of
     * categoryList and categoryList1.
     */
    fun setAdapter() {
        try {
            // The same empty check as in the category answer, because click_category("All")
            // reaches here directly.
            if (categoryList!!.size != 0) {
                binding.categoryRecyclerView.visibility = View.VISIBLE
                binding.notationText.visibility = View.GONE
                val mainMovieHorizontalLayoutManager =
                    LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
                homeCategoryAdapter = HomeCategoryAdapter(requireActivity(), categoryList!!)
                binding.categoryRecyclerView.setLayoutManager(mainMovieHorizontalLayoutManager)
                // With nested scrolling off, the list moves with its scrolling parent instead of
                // scrolling on its own.
                binding.categoryRecyclerView.isNestedScrollingEnabled = false
                binding.categoryRecyclerView.setAdapter(homeCategoryAdapter)
                // The strip adapter receives this fragment along with the list that starts with
                // "All".
                recyclerViewHorizontalListAdapter = RecyclerViewHorizontalListAdapter(requireActivity(), categoryList1!!, this)
                val horizontalLayoutManager =
                    LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
                binding.catHorizontalRecyclerView.setLayoutManager(horizontalLayoutManager)
                binding.catHorizontalRecyclerView.setAdapter(recyclerViewHorizontalListAdapter)
            } else {
                binding.categoryRecyclerView.setVisibility(View.GONE)
                binding.notationText.setVisibility(View.VISIBLE)
                binding.notationText.setText(resources.getString(R.string.please_try_later_server_down))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * "All", the strip's first chip, returns to the full list; any other category loads its covers.
     */
    fun click_category(cat_id: String?, cat_name: String) {
        try {
            // Compares by name, not id: only the exact text "All" returns to the full list.
            if (cat_name != "All") {
                var coversArrayList: ArrayList<Covers>? = ArrayList<Covers>()
                // Swaps the full list for the cover list and a title-cased heading of the chosen
                // name.
                binding.categoryRecyclerView.setVisibility(View.GONE)
                binding.catCoverRecyclerView.setVisibility(View.VISIBLE)
                binding.catCoverText.setVisibility(View.VISIBLE)
                binding.catCoverText.setText(HomeCategoryAdapter.toTitleCase(cat_name))
                // CoverListLoader receives a fresh empty list on each call, so covers from an
                // earlier choice are not passed in.
                CoverListLoader.loadCovers(
                    activity,
                    cat_id,
                    coversArrayList,
                    binding.catCoverRecyclerView
                )
            } else {
                // Hides the cover list and heading, then setAdapter rebuilds the full list and the
                // strip.
                binding.catCoverRecyclerView.setVisibility(View.GONE)
                binding.catCoverText.setVisibility(View.GONE)
                setAdapter()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        @JvmField
        var ITEM_PER_NATIVE = 3

        var url = "http://app-server.example/api.php"
    }
}
