package com.quaroren.insarthighlightcover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.Menu;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaroren.insarthighlightcover.screens.CategoryActivity;
import com.quaroren.insarthighlightcover.screens.CreateNewCoverActivity;
import com.quaroren.insarthighlightcover.screens.CustomBackgroundsScreen;
import com.quaroren.insarthighlightcover.screens.CustomEmojiScreen;
import com.quaroren.insarthighlightcover.screens.InstaStoryListActivity;
import com.quaroren.insarthighlightcover.screens.InstaStoryMySavedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;
import java.util.List;

import app.covers.SearchFragment;
import standin.StandInServers;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp")
public class HomeTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns -1 when no adapter is set, so an empty but wired list (0) is told apart from one not
     * yet wired.
     */
    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void homeShowsCategoriesTheirCoversAndStoryFramesAndFiltersByCategory() throws Exception {
        try (StandInServers servers = new StandInServers()) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            RecyclerView categories = main.findViewById(R.id.categoryRecyclerView);
            RecyclerView chips = main.findViewById(R.id.cat_h_RecyclerView);
            RecyclerView stories = main.findViewById(R.id.insta_story_RV);
            // All three home lists load separately; the test waits until 3 categories, 4 chips and
            // 2 story frames are present together.
            assertTrue(Looping.until(() -> count(categories) == 3 && count(chips) == 4 && count(stories) == 2));
            RecyclerView firstRow = categories.getChildAt(0).findViewById(R.id.recycler_story_cover);
            // Each category row fills its own nested cover list, which can finish after the outer
            // row is bound.
            assertTrue(Looping.until(() -> count(firstRow) == 3));

            // Chip 2 replaces the category rows with a single filtered list of three covers,
            // titled with the chip's category.
            chips.getChildAt(2).findViewById(R.id.cvCategory).performClick();
            RecyclerView filtered = main.findViewById(R.id.cat_cover_RecyclerView);
            assertTrue(Looping.until(() -> count(filtered) == 3));
            assertEquals(View.GONE, categories.getVisibility());
            assertEquals("Travel", ((TextView) main.findViewById(R.id.cat_cover_TextView)).getText().toString());
            assertTrue("a tapped chip stays shown", chips.getChildAt(2).findViewById(R.id.cvCategory).isShown());

            // Rows may be rebound after filtering, so the test waits for chip 0 again before
            // tapping it.
            Looping.until(() -> chips.getChildAt(0) != null);
            chips.getChildAt(0).findViewById(R.id.cvCategory).performClick();
            // Chip 0 brings the category rows back and hides the filtered list.
            assertTrue(Looping.until(() -> categories.getVisibility() == View.VISIBLE && filtered.getVisibility() == View.GONE));
            Looping.until(() -> chips.getChildCount() == 4);
            for (int chip = 0; chip < 4; chip++) {
                assertTrue("chip " + chip + " shown", chips.getChildAt(chip).findViewById(R.id.cvCategory).isShown());
            }
            assertEquals(3, count(categories));
        }
    }

    @Test
    public void searchFindsCoversByWordAndTellsAnEmptyBoxAndNoMatch() throws Exception {
        try (StandInServers servers = new StandInServers()) {
            // Only create and start run here, so the home screen has not resumed when search is
            // tapped.
            ActivityController<MainActivity> opening = Robolectric.buildActivity(MainActivity.class).create().start();
            MainActivity main = opening.get();
            // Search is opened before the home screen's answers come.
            main.findViewById(R.id.search_tab).performClick();
            // Runs the fragment transaction now, so the search fragment is attached before the
            // activity finishes starting.
            main.getSupportFragmentManager().executePendingTransactions();
            opening.postCreate(null).resume().visible();
            assertTrue(Looping.until(() -> main.findViewById(R.id.search_txt) != null));
            SearchView box = main.findViewById(R.id.search_txt);
            RecyclerView results = main.findViewById(R.id.searchRecyclerView);
            // The empty-box hint shows before any query is entered.
            assertEquals(View.VISIBLE, main.findViewById(R.id.searchbox_empty).getVisibility());

            // One cover matches "sea"; the hint hides once results arrive.
            box.setQuery("sea", true);
            assertTrue(Looping.until(() -> count(results) == 1));
            assertEquals(View.GONE, main.findViewById(R.id.searchbox_empty).getVisibility());

            box.setQuery("violin", true);
            assertTrue(Looping.until(() -> main.findViewById(R.id.search_not_founded).getVisibility() == View.VISIBLE));
            // With no match, the not-found view shows and the adapter stays attached with 0 items,
            // not -1.
            assertEquals(0, count(results));
        }
    }

    @Test
    public void barItemsOpenTheirScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.search_tab).performClick();
        Looping.until(() -> main.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof SearchFragment);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof SearchFragment);
        // Opening search must show the search tab's dot, which is read through the companion's
        // static accessor.
        assertEquals(View.VISIBLE, MainActivity.Companion.getSearch_dot().getVisibility());

        List<String> opened = new ArrayList<>();
        // Each of the two tabs opens a popup menu; every item is fired through its listener and
        // must start one activity, read in turn.
        for (int tab : new int[]{R.id.my_collection_tab, R.id.drawer_tab}) {
            main.findViewById(tab).performClick();
            Menu menu = ShadowPopupMenu.getLatestPopupMenu().getMenu();
            for (int i = 0; i < menu.size(); i++) {
                shadowOf(ShadowPopupMenu.getLatestPopupMenu()).getOnMenuItemClickListener().onMenuItemClick(menu.getItem(i));
                opened.add(shadowOf(app).getNextStartedActivity().getComponent().getClassName());
            }
        }
        List<String> expected = new ArrayList<>();
        for (Class<?> screen : new Class<?>[]{DownloadedCoversActivity.class, InstaStoryMySavedActivity.class, CreateNewCoverActivity.class,
                CustomBackgroundsScreen.class, CustomEmojiScreen.class, CategoryActivity.class}) {
            expected.add(screen.getName());
        }
        // Both menus together must open these six screens in exactly this order.
        assertEquals(expected, opened);

        main.findViewById(R.id.home_tab).performClick();
        // Going back home re-creates the home views, so the story label is awaited before it is
        // tapped.
        Looping.until(() -> main.findViewById(R.id.insta_story_tv) != null);
        main.findViewById(R.id.insta_story_tv).performClick();
        assertEquals(InstaStoryListActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
