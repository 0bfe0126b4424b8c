package app.listeners

import com.quaroren.insarthighlightcover.screens.InstaStoryActivity

import i8.g_2

class DialogColorListener(private val activity: InstaStoryActivity) : g_2.a_2 {
    /**
     * Applies the picked colour to the text field and keeps it on the activity.
     */
    override fun a(dialog: g_2, color: Int) {
        activity.editText!!.setTextColor(color)
        activity.color = color
    }

    override fun b(dialog: g_2) {}
}
