/*
 * Switches the emoji editor's tool when a tab is picked and reshapes the controls to match: tab 0
 * sets MAGIC_ERASE, 1 sets ERASE, 2 sets REPAIR and 3 sets ZOOM on emojiModel. Tabs 0 and 3 show
 * the plain header title and hide the erase header. Tabs 1 and 2 show the erase header with a
 * tool-specific label. Other positions do nothing, and so do unselect and reselect, so tapping the
 * current tab again does not reapply its setup.
 */
package app.listeners

import android.view.View

import com.google.android.material.tabs.TabLayout
import com.quaroren.insarthighlightcover.R
import com.quaroren.insarthighlightcover.screens.CustomEmojiCreateActivity
import app.views.CoverImageEditor

class TabSelectedListener( private val activity : CustomEmojiCreateActivity) : TabLayout.OnTabSelectedListener{
    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}

    override fun onTabSelected(tab: TabLayout.Tab) {
        when (tab.position) {
            0 -> {
                activity.emojiModel!!.setTool(CoverImageEditor.MAGIC_ERASE)
                // Only magic erase resets progress after the tool switch; erase, repair and zoom
                // keep the earlier slider values.
                activity.resetProgress()
                with(activity)
                {
                    binding.headerTitle.visibility = View.VISIBLE
                    binding.headerTitle.setText(R.string.magic_tool_title)
                    binding.headerEraseLinear.visibility = View.GONE
                    binding.eraseMagic.visibility = View.VISIBLE
                    binding.eraseLayout.visibility = View.GONE
                }
            }
            1 -> {
                activity.emojiModel!!.setTool(CoverImageEditor.ERASE)
                with(activity)
                {
                    binding.headerTitle.visibility = View.GONE
                    binding.headerEraseLinear.visibility = View.VISIBLE
                    binding.eraseMagic.visibility = View.GONE
                    binding.eraseLayout.visibility = View.VISIBLE
                    binding.eraseSizeTxt.setText(R.string.erase_tool_title)
                }
            }
            2 -> {
                activity.emojiModel!!.setTool(CoverImageEditor.REPAIR)
                with(activity)
                {
                    binding.headerTitle.visibility = View.GONE
                    binding.headerEraseLinear.visibility = View.VISIBLE
                    binding.eraseMagic.visibility = View.GONE
                    binding.eraseLayout.visibility = View.VISIBLE
                    binding.eraseSizeTxt.setText(R.string.repair_tool_title)
                }
            }
            3 -> {
                activity.emojiModel!!.setTool(CoverImageEditor.ZOOM)
                with(activity)
                {
                    binding.headerTitle.visibility = View.VISIBLE
                    binding.headerEraseLinear.visibility = View.GONE
                    binding.eraseMagic.visibility = View.GONE
                    // Zoom still shows eraseLayout, unlike magic erase, which hides it.
                    binding.eraseLayout.visibility = View.VISIBLE
                    binding.headerTitle.visibility = View.VISIBLE
                    binding.headerTitle.setText(R.string.zoom_tool_title)
                }
            }
        }
    }
}
