/*
 * Fetches a category's cover list with Retrofit and shows it in a RecyclerView as a five-column
 * grid once the response arrives. The shared API interface is built once when the object is
 * initialized. Each loadCovers call then queues an asynchronous request, and its callback sets up
 * the view. Failures and unsuccessful responses are only logged.
 */
package app.ads

import android.content.Context
import android.util.Log
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.CatalogCoverAdapter
import com.quaroren.insarthighlightcover.feeddata.Covers
import com.quaroren.insarthighlightcover.retrofit.APIClient
import com.quaroren.insarthighlightcover.retrofit.APIInterface
import com.quaroren.insarthighlightcover.retrofit.model.CatCoversData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object CoverListLoader {
    @JvmField
    var apiInterface: APIInterface

    @JvmStatic
    fun loadCovers(context: Context?, category: String?, list: ArrayList<Covers>?, recyclerView: RecyclerView) {
        // The !! throws before any request is queued if getCoverList returns null.
        val covers: Call<CatCoversData> = apiInterface.getCoverList(category)!!
        covers.enqueue(object : Callback<CatCoversData> {
            override fun onResponse(call: Call<CatCoversData>, response: Response<CatCoversData>) {
                if (response.isSuccessful) {
                    // A null body makes this !! throw outside the try below, so that exception is
                    // not caught here.
                    val userResponse = response.body()!!
                    val coverList: ArrayList<Covers> = userResponse.getCatCoverList
                    // Only adapter creation and view setup are guarded. A null context fails at
                    // context!!, the stack trace is printed, and the RecyclerView keeps its
                    // previous state.
                    try {
                        val adapter = CatalogCoverAdapter(context!!, coverList, "search")
                        recyclerView.layoutManager = GridLayoutManager(context, 5, LinearLayoutManager.VERTICAL, false)
                        recyclerView.isNestedScrollingEnabled = false
                        recyclerView.adapter = adapter
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    Log.e("Server responce 4 cc", "Not success..")
                }
            }

            override fun onFailure(call: Call<CatCoversData>, t: Throwable) {
                Log.e("Server responce 4 cc", "failed..")
            }
        })
    }

    /**
     * Runs on first access to the object, so APIClient.client must already be non-null by then.
     */
    init {
        apiInterface = APIClient.client!!.create(APIInterface::class.java)
    }
}
