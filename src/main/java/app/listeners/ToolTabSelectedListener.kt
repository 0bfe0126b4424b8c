package app.listeners

import android.view.View
import com.google.android.material.tabs.TabLayout
import com.quaroren.insarthighlightcover.R
import com.quaroren.insarthighlightcover.screens.CustomEmojiCreateStoryActivity

class ToolTabSelectedListener(private val activity: CustomEmojiCreateStoryActivity) :
    TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        // Tab positions map to tool ids that differ from them: 0 to 2 (magic), 1 to 0 (erase), 2
        // to 1 (repair), 3 to 4 (zoom). Reordering tabs means changing this mapping.
        when (tab.position) {
            0 -> {
                activity.storyEmojiModel!!.selectTool(2)
                // Only the magic tab resets progress.
                activity.resetProgress()
                activity.binding.toolTitle.visibility = View.VISIBLE
                activity.binding.toolTitle.setText(R.string.magic_tool_title)
                activity.binding.brushLayout.visibility = View.GONE
                activity.binding.magicLayout.visibility = View.VISIBLE
                // Each branch sets every layout's visibility itself, since unselect does nothing.
                activity.binding.offsetLayout.visibility = View.GONE
            }
            1 -> {
                activity.storyEmojiModel!!.selectTool(0)
                activity.binding.toolTitle.visibility = View.GONE
                activity.binding.brushLayout.visibility = View.VISIBLE
                activity.binding.magicLayout.visibility = View.GONE
                activity.binding.offsetLayout.visibility = View.VISIBLE
                // Erase and repair share the brush layout and differ only in this title.
                activity.binding.brushToolTitle.setText(R.string.erase_tool_title)
            }
            2 -> {
                activity.storyEmojiModel!!.selectTool(1)
                activity.binding.toolTitle.visibility = View.GONE
                activity.binding.brushLayout.visibility = View.VISIBLE
                activity.binding.magicLayout.visibility = View.GONE
                activity.binding.offsetLayout.visibility = View.VISIBLE
                activity.binding.brushToolTitle.setText(R.string.repair_tool_title)
            }
            3 -> {
                activity.storyEmojiModel!!.selectTool(4)
                activity.binding.toolTitle.visibility = View.VISIBLE
                activity.binding.brushLayout.visibility = View.GONE
                activity.binding.magicLayout.visibility = View.GONE
                // Zoom keeps the offset layout visible.
                activity.binding.offsetLayout.visibility = View.VISIBLE
                activity.binding.toolTitle.visibility = View.VISIBLE
                activity.binding.toolTitle.setText(R.string.zoom_tool_title)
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
