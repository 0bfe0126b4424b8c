package app.listeners

import adapters.PickerAdapter
import android.view.View
import com.quaroren.insarthighlightcover.screens.CreateNewCoverActivity
import app.ads.FontAssets

class BackgroundDrawableSelectListener(private val activity: CreateNewCoverActivity) :
    PickerAdapter.ItemClickListener {
    override fun onItemClick(view: View?, position: Int) {
        // position indexes FontAssets.backgroundDrawables directly, so the adapter order must
        // match that array.
        activity.binding.coverBackground.background = activity.resources.getDrawable(FontAssets.backgroundDrawables[position])
    }

    override fun onItemLongClick(view: View?, position: Int) {

    }

}
