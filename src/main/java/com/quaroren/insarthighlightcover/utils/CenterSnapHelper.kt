/*
 * Snaps a scrolling RecyclerView so that one item's start edge lines up with the list's padded
 * start edge, rather than its centre. findSnapView picks the item: the first visible one if at
 * least half of it is still on screen, otherwise the one after it. calculateDistanceToFinalSnap
 * then reports how far to scroll on each axis to bring that item's start to the padding.
 * Orientation helpers are created on first use and reused by both methods.
 */
package com.quaroren.insarthighlightcover.utils

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

class CenterSnapHelper : LinearSnapHelper() {
    private var verticalHelper: OrientationHelper? = null
    private var horizontalHelper: OrientationHelper? = null
    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        super.attachToRecyclerView(recyclerView)
    }

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        val out = IntArray(2)
        if (layoutManager.canScrollHorizontally()) {
            if (horizontalHelper == null) {
                horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager)
            }
            // Distance from the item's decorated start to the padded start; for example, a start
            // of 40 with padding 16 gives 24, a forward scroll of 24 pixels.
            out[0] = (horizontalHelper!!).getDecoratedStart(targetView) - (horizontalHelper!!).startAfterPadding
        } else {
            out[0] = 0
        }
        if (layoutManager.canScrollVertically()) {
            if (verticalHelper == null) {
                verticalHelper = OrientationHelper.createVerticalHelper(layoutManager)
            }
            out[1] = (verticalHelper!!).getDecoratedStart(targetView) - (verticalHelper!!).startAfterPadding
        } else {
            out[1] = 0
        }
        return out
    }

    /**
     * Horizontal scrolling takes precedence over vertical; layout managers other than
     * LinearLayoutManager fall back to LinearSnapHelper's own choice.
     */
    override fun findSnapView(layoutManager: RecyclerView.LayoutManager?): View? {
        val snapView: View?
        if (layoutManager is LinearLayoutManager) {
            snapView = if (layoutManager.canScrollHorizontally()) {
                if (horizontalHelper == null) {
                    horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager)
                }
                findSnapView(layoutManager, horizontalHelper)
            } else {
                if (verticalHelper == null) {
                    verticalHelper = OrientationHelper.createVerticalHelper(layoutManager)
                }
                findSnapView(layoutManager, verticalHelper)
            }
        } else {
            snapView = super.findSnapView(layoutManager)
        }
        return snapView
    }

    fun findSnapView(layoutManager: RecyclerView.LayoutManager?, helper: OrientationHelper?): View? {
        return if (layoutManager is LinearLayoutManager) {
            val firstChild = layoutManager.findFirstVisibleItemPosition()
            val isLastItem = layoutManager.findLastVisibleItemPosition() == layoutManager.getItemCount() - 1
            // Returning null means no snap; this happens for an empty list and whenever the last
            // item is visible, so the list can rest at its end.
            if (firstChild == RecyclerView.NO_POSITION || isLastItem) {
                null
            } else {
                val child = layoutManager.findViewByPosition(firstChild)
                // Coordinates are relative to the layout's start. With an item 200 wide whose end
                // sits at 120, 120 >= 100, so this item is kept and the list scrolls back; with
                // its end at 80, the next item is chosen instead.
                if (helper!!.getDecoratedEnd(child) >= helper.getDecoratedMeasurement(child) / 2 && (
                            helper.getDecoratedEnd(
                                child
                            ) > 0)) {
                    child
                } else {
                    if (layoutManager.findLastVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                        null
                    } else {
                        layoutManager.findViewByPosition(firstChild + 1)
                    }
                }
            }
        } else {
            super.findSnapView(layoutManager)
        }
    }
}
