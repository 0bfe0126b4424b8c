/*
 * Switches the story editor's tool by tab position and shows the matching controls. Tabs 0 to 3
 * set magic erase, erase, repair and zoom on storyEmojiModel. Each tab then toggles the header
 * title, the erase header row, the magic panel and the erase panel. Other positions do nothing,
 * and reselecting or leaving a tab changes nothing.
 */
package app.listeners

import android.view.View
import com.google.android.material.tabs.TabLayout
import com.quaroren.insarthighlightcover.R
import com.quaroren.insarthighlightcover.screens.CustomEmojiCreateStoryActivity
import app.views.CoverImageEditor

class ToolTabSelectedListener(private val activity: CustomEmojiCreateStoryActivity) :
    TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        when (tab.position) {
            0 -> {
                activity.storyEmojiModel!!.setTool(CoverImageEditor.MAGIC_ERASE)
                // Only the magic tab calls resetProgress; the other tabs leave progress as it was.
                activity.resetProgress()
                activity.binding.headerTitle.visibility = View.VISIBLE
                activity.binding.headerTitle.setText(R.string.magic_tool_title)
                activity.binding.headerEraseLinear.visibility = View.GONE
                activity.binding.eraseMagic.visibility = View.VISIBLE
                activity.binding.eraseLayout.visibility = View.GONE
            }
            1 -> {
                // Erase and repair use the same layout, showing the erase header row and erase
                // panel, and differ only in the tool and the eraseSizeTxt label.
                activity.storyEmojiModel!!.setTool(CoverImageEditor.ERASE)
                activity.binding.headerTitle.visibility = View.GONE
                activity.binding.headerEraseLinear.visibility = View.VISIBLE
                activity.binding.eraseMagic.visibility = View.GONE
                activity.binding.eraseLayout.visibility = View.VISIBLE
                activity.binding.eraseSizeTxt.setText(R.string.erase_tool_title)
            }
            2 -> {
                activity.storyEmojiModel!!.setTool(CoverImageEditor.REPAIR)
                activity.binding.headerTitle.visibility = View.GONE
                activity.binding.headerEraseLinear.visibility = View.VISIBLE
                activity.binding.eraseMagic.visibility = View.GONE
                activity.binding.eraseLayout.visibility = View.VISIBLE
                activity.binding.eraseSizeTxt.setText(R.string.repair_tool_title)
            }
            3 -> {
                // Zoom shows the title together with the erase panel and hides the magic panel and
                // the erase header row.
                activity.storyEmojiModel!!.setTool(CoverImageEditor.ZOOM)
                activity.binding.headerTitle.visibility = View.VISIBLE
                activity.binding.headerEraseLinear.visibility = View.GONE
                activity.binding.eraseMagic.visibility = View.GONE
                activity.binding.eraseLayout.visibility = View.VISIBLE
                activity.binding.headerTitle.visibility = View.VISIBLE
                activity.binding.headerTitle.setText(R.string.zoom_tool_title)
            }
        }
    }

    override fun onTabUnselected(
        tab: TabLayout.Tab
    ) {

    }

    override fun onTabReselected(
        tab: TabLayout.Tab
    ) {

    }

}
