/*
 * Paints the cover background with a solid colour picked from a list; long presses do nothing.
 */
package app.listeners

import app.pickers.PickerAdapter
import android.graphics.Color
import android.view.View
import com.quaroren.insarthighlightcover.screens.CreateNewCoverActivity
import app.ads.FontAssets

class BackgroundColorSelectListener(private val activity: CreateNewCoverActivity) :
    PickerAdapter.ItemClickListener {
    override fun onItemClick(view: View?, position: Int) {
        // Color.parseColor throws IllegalArgumentException if the string at this position is not a
        // colour it recognises.
        activity.binding.loadCover.setBackgroundColor(
            Color.parseColor(
                FontAssets.colors[position]
            )
        )
    }

    override fun onItemLongClick(view: View?, position: Int) {
    }

}
