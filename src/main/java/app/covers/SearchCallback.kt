/*
 * Receives the search answer that SearchFragment asks for, stores the covers on the fragment and
 * shows them in a five-column grid; an unsuccessful or failed call is only logged.
 */
package app.covers

import android.util.Log
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.CatalogCoverAdapter
import com.quaroren.insarthighlightcover.retrofit.model.CatCoversData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SearchCallback(val fragment: SearchFragment): Callback<CatCoversData> {
    override fun onResponse(call: Call<CatCoversData>, response: Response<CatCoversData>) {

        if (response.isSuccessful) {
            Log.e("Server responce 4 cc","success..")
            // Replaces the list the fragment cleared before sending the query, so the grid shows
            // only this answer.
            fragment.coverList = response.body()!!.getCatCoverList
            // An exception while building the grid, such as requireActivity on a fragment no
            // longer attached, is printed and the grid is left as it was.
            try {

                val adapter= CatalogCoverAdapter(fragment.requireActivity(),fragment.coverList!!,"search")
                val manager = GridLayoutManager(fragment.getActivity(), 5, RecyclerView.VERTICAL, false)
                fragment.binding.searchRecycler.layoutManager = manager
                fragment.binding.searchRecycler.isNestedScrollingEnabled = false
                fragment.binding.searchRecycler.adapter = adapter
                fragment.binding.searchNotFounded.visibility = if (fragment.coverList!!.isEmpty()) View.VISIBLE else View.GONE
            }catch (e: Exception){
                e.printStackTrace()
            }


        } else {
            Log.e("Server responce 4 cc","Not success..")

        }
    }

    override fun onFailure(call: Call<CatCoversData>, t: Throwable) {
        Log.e("Server responce 4 cc","failed..")
    }


}
