package app.listeners

import app.pickers.PickerAdapter
import android.view.View
import com.quaroren.insarthighlightcover.screens.CreateNewCoverActivity
import app.ads.FontAssets

class BackgroundDrawableSelectListener(private val activity: CreateNewCoverActivity) :
    PickerAdapter.ItemClickListener {
    override fun onItemClick(view: View?, position: Int) {
        // position indexes FontAssets.icons directly, so the adapter order must
        // match that array.
        activity.binding.loadCover.background = activity.resources.getDrawable(FontAssets.icons[position])
    }

    override fun onItemLongClick(view: View?, position: Int) {

    }

}
