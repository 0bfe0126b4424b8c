/*
 * Supplies a bottom sheet callback that receives state changes and slide events and ignores both.
 */
package com.quaroren.insarthighlightcover.screens

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class InstaStoryBottomSheetCallback : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {}
    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}
