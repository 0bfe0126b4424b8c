package app.covers

import android.util.Log
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.CoverAdapter2
import com.quaroren.insarthighlightcover.retrofit.model.CatCoversData
import app.retrofit.b_2
import app.retrofit.d_2
import app.retrofit.e0_2

class SearchCallback(val fragment: SearchFragment): d_2<CatCoversData> {
    override fun a(call: b_2<CatCoversData>, response: e0_2<CatCoversData>) {

        if (response.a()) {
            Log.e("Server responce 4 cc","success..")
            // The !! throws if the response body is null, and this line is outside the try.
            fragment.coverList = response.b!!.getCatCoverList
            try {

                // requireActivity throws once the fragment is detached, and the catch prints that
                // instead of crashing. Results show in a five-column grid.
                val adapter= CoverAdapter2(fragment.requireActivity(),fragment.coverList!!,"search")
                val manager = GridLayoutManager(fragment.getActivity(), 5, RecyclerView.VERTICAL, false)
                fragment.binding.searchRecyclerView.layoutManager = manager
                fragment.binding.searchRecyclerView.isNestedScrollingEnabled = false
                fragment.binding.searchRecyclerView.adapter = adapter
            }catch (e: Exception){
                e.printStackTrace()
            }


        } else {
            Log.e("Server responce 4 cc","Not success..")

        }
    }

    /**
     * A failed call is only logged. The list and views stay as they were.
     */
    override fun b(call: b_2<CatCoversData>, t: Throwable) {
        Log.e("Server responce 4 cc","failed..")
    }


}
