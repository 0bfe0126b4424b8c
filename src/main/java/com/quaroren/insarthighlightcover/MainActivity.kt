/*
 * Sets up the main screen: it initializes Prefs, publishes the four bar dots through static
 * fields, shows HomeFragment on a first start and wires the bar. Home and search put a new
 * fragment into frame_layout on every tap. My collection and the drawer open a popup menu whose
 * items each start an activity.
 */
package com.quaroren.insarthighlightcover

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import android.widget.PopupMenu
import androidx.fragment.app.Fragment
import app.ads.Prefs
import app.covers.SearchFragment
import com.quaroren.insarthighlightcover.screens.CategoryActivity
import com.quaroren.insarthighlightcover.screens.CreateNewCoverActivity
import com.quaroren.insarthighlightcover.screens.CustomBackgroundsScreen
import com.quaroren.insarthighlightcover.screens.CustomEmojiScreen
import com.quaroren.insarthighlightcover.screens.HomeFragment
import com.quaroren.insarthighlightcover.screens.InstaStoryMySavedActivity

/**
 * The main screen: HomeFragment or SearchFragment in frame_layout above a bar of four items. My
 * collection and the drawer list the screens they open.
 */
class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        Prefs.init(this)
        // Set before any fragment's view is created: the fragments switch the dots.
        home_dot = findViewById(R.id.home_dot)
        search_dot = findViewById(R.id.search_dot)
        my_collection_dot = findViewById(R.id.my_collection_dot)
        drawer_dot = findViewById(R.id.drawer_dot)
        // After recreation the fragment manager restores the shown fragment itself; replacing it
        // here would throw that one away.
        if (savedInstanceState == null) {
            show(HomeFragment())
        }
        findViewById<View>(R.id.home_tab).setOnClickListener { show(HomeFragment()) }
        findViewById<View>(R.id.search_tab).setOnClickListener { show(SearchFragment()) }
        findViewById<View>(R.id.my_collection_tab).setOnClickListener { openMenu(it, R.menu.my_collection_menu) }
        findViewById<View>(R.id.drawer_tab).setOnClickListener { openMenu(it, R.menu.drawer_menu) }
    }

    private fun show(fragment: Fragment) {
        // replace removes whatever frame_layout held, and with no back stack entry, Back doesn't
        // return to it.
        supportFragmentManager.beginTransaction().replace(R.id.frame_layout, fragment).commit()
    }

    private fun openMenu(anchor: View, menu: Int) {
        val popup = PopupMenu(this, anchor)
        popup.inflate(menu)
        popup.setOnMenuItemClickListener { item ->
            val screen = when (item.itemId) {
                R.id.menu_downloaded_covers -> DownloadedCoversActivity::class.java
                R.id.menu_saved_stories -> InstaStoryMySavedActivity::class.java
                R.id.menu_create_cover -> CreateNewCoverActivity::class.java
                R.id.menu_my_backgrounds -> CustomBackgroundsScreen::class.java
                R.id.menu_my_stickers -> CustomEmojiScreen::class.java
                else -> CategoryActivity::class.java
            }
            startActivity(Intent(this, screen))
            true
        }
        popup.show()
    }

    companion object {
        /** Counts screen openings; a screen shows an interstitial once it passes 3. */
        @JvmField
        var ad_counter = 0
        /**
         * These hold the views of the most recently created MainActivity and stay null until its
         * onCreate has run.
         */
        var home_dot: View? = null
        var search_dot: View? = null
        var my_collection_dot: View? = null
        var drawer_dot: View? = null
    }
}
