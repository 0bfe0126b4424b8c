/*
 * Drives the cover-browsing flow end to end at a fixed 360x740dp screen. A home category row leads
 * to that category's covers, a cover leads to its download screen, the download screen leads to
 * the profile preview and the full preview, and the final save writes one file under
 * Downloads/InsArt. Screens are chained by taking the next started Intent from the application
 * shadow and building the target activity with it, so every hop needs the click before it to have
 * started exactly one activity. Network-backed tests run inside a StandInServers block, and
 * asynchronous loads are awaited with Looping.until before any view is read.
 */
package com.quaroren.insarthighlightcover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quaroren.insarthighlightcover.screens.CategoryActivity;
import com.quaroren.insarthighlightcover.screens.StatusFullPreview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.util.ArrayList;

import app.ads.Prefs;
import app.http.HttpFetcher;
import standin.StandInServers;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class CoversTest {
    /**
     * Shared Robolectric application; its shadow records every activity started during the test,
     * and next() reads from that record.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns -1 when no adapter is attached, so a wait for a count, even 0, cannot pass on a list
     * that has not been wired yet.
     */
    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /**
     * Removes and returns the oldest unread started Intent, so calls must follow the clicks in the
     * same order or they read the wrong screen.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * The download tests expect each save to add exactly one file here, and the list test seeds
     * its files here.
     */
    private static File coversDir() {
        return new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS + "/InsArt");
    }

    @Test
    public void categoryRowAndCoverOpenAndTheCoverPreviewsAndDownloads() throws Exception {
        try (StandInServers servers = new StandInServers()) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            RecyclerView categories = main.findViewById(R.id.categoryRecyclerView);
            // Rows bind after the category load finishes, so child 0 is read only after at least
            // one row exists.
            assertTrue(Looping.until(() -> categories.getChildCount() > 0));
            View newTag = categories.getChildAt(0).findViewById(R.id.card_tag_list);
            assertEquals(View.VISIBLE, newTag.getVisibility());
            categories.getChildAt(0).findViewById(R.id.relative_expand_category).performClick();
            // The same tag view is checked after the click, so the row must be updated in place
            // rather than rebound before the assertion.
            assertEquals("a visited category is no longer new", View.GONE, newTag.getVisibility());
            Intent category = next();
            assertEquals("1", category.getStringExtra("cat_id"));

            CategoryExpandActivity expand = Robolectric.buildActivity(CategoryExpandActivity.class, category).setup().get();
            RecyclerView covers = expand.findViewById(R.id.recycler_category_cover);
            // Waits for exactly three cover tiles to be laid out before the first one is tapped.
            assertTrue(Looping.until(() -> covers.getChildCount() == 3));
            covers.getChildAt(0).findViewById(R.id.cover).performClick();
            Intent cover = next();
            assertEquals("http://covers.example/upload/category/cover_1.png", cover.getStringExtra("cover_url"));

            CoverDownload download = Robolectric.buildActivity(CoverDownload.class, cover).setup().get();
            // Taken right after setup, so this is the dialog the download screen shows while it
            // loads; its allow button appears only once loading is done.
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(Looping.until(() -> loading.findViewById(R.id.dialog_allow).getVisibility() == View.VISIBLE));
            loading.findViewById(R.id.dialog_allow).performClick();
            assertFalse(loading.isShowing());

            download.findViewById(R.id.insta_preview).performClick();
            Intent preview = next();
            // The path must already name a real file when the Intent is sent, so the preview image
            // has to be written before CoverPreview starts.
            assertTrue(new File(preview.getStringExtra("preview_path")).isFile());
            CoverPreview profile = Robolectric.buildActivity(CoverPreview.class, preview).setup().get();
            profile.findViewById(R.id.cover_image).performClick();
            Intent full = next();
            assertEquals(StatusFullPreview.class.getName(), full.getComponent().getClassName());
            Robolectric.buildActivity(StatusFullPreview.class, full).setup();

            download.findViewById(R.id.download).performClick();
            Dialog ready = ShadowDialog.getLatestDialog();
            assertTrue(ready.isShowing());
            ready.findViewById(R.id.download_button).performClick();
            // Saving is asynchronous; the test waits until the folder exists and holds one file,
            // then expects the ready dialog to be dismissed.
            assertTrue(Looping.until(() -> coversDir().list() != null && coversDir().list().length == 1));
            assertFalse(ready.isShowing());
        }
    }

    @Test
    public void downloadedListSelectsDeletesAndShares() throws Exception {
        // Three empty PNG files are enough to fill the list, because only file presence and count
        // are checked.
        coversDir().mkdirs();
        for (String name : new String[]{"a.png", "b.png", "c.png"}) {
            new FileOutputStream(new File(coversDir(), name)).close();
        }
        // Prefs is initialised with the application before the screen that uses it is built.
        Prefs.INSTANCE.init(app);
        DownloadedCoversActivity list = Robolectric.buildActivity(DownloadedCoversActivity.class).setup().get();
        RecyclerView grid = list.findViewById(R.id.downloadedRecyclerView);
        assertTrue(Looping.until(() -> grid.getChildCount() == 3));
        // A long press starts the action mode with one item selected, and its title reports the
        // count.
        Touch.longPress(grid, grid.getChildAt(0));
        assertEquals(1, list.multiselectList.size());
        assertEquals("1 Selected", list.actionMode.getTitle().toString());

        list.actionMode.getMenu().performIdentifierAction(R.id.action_selectall, 0);
        assertEquals(3, list.multiselectList.size());

        // Sharing goes through a chooser that wraps one ACTION_SEND_MULTIPLE with one content Uri
        // per selected file, three here.
        list.actionMode.getMenu().performIdentifierAction(R.id.action_share, 0);
        Intent chooser = next();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        ArrayList<Uri> uris = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        assertEquals(3, uris.size());
        assertEquals("content", uris.get(0).getScheme());

        // All three are still selected after sharing. This long press takes the second item out,
        // so the delete removes two of the three, which leaves the one file and one row asserted
        // below.
        Touch.longPress(grid, grid.getChildAt(1));
        list.actionMode.getMenu().performIdentifierAction(R.id.action_delete, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_allow).performClick();
        assertEquals(1, coversDir().list().length);
        assertEquals(1, count(grid));
    }

    @Test
    public void categoryPagerOpensACategoryAndTheStarOpensTheMarket() throws Exception {
        try (StandInServers servers = new StandInServers()) {
            CategoryActivity pager = Robolectric.buildActivity(CategoryActivity.class).setup().get();
            ViewPager pages = pager.findViewById(R.id.customViewPager);
            assertTrue(Looping.until(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 3 && pages.getChildCount() > 0));
            pages.getChildAt(0).findViewById(R.id.category_image).performClick();
            Intent category = next();
            assertEquals(CategoryExpandActivity.class.getName(), category.getComponent().getClassName());
            assertEquals("Love", category.getStringExtra("cat_name"));

            pager.findViewById(R.id.favorite).performClick();
            Intent market = next();
            assertEquals(Intent.ACTION_VIEW, market.getAction());
            assertEquals("market://details?id=" + app.getPackageName(), market.getDataString());

            // Left while still loading: the loading dialog goes with the screen.
            ShadowPausedAsyncTask.overrideExecutor(load -> { });
            ActivityController<CategoryActivity> left = Robolectric.buildActivity(CategoryActivity.class).setup();
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading.isShowing());
            left.pause().stop().destroy();
            assertFalse(loading.isShowing());
        }
        // A body cut off partway is no body.
        InputStream cut = new SequenceInputStream(new ByteArrayInputStream("{\"Json\": [\n".getBytes()), new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("connection reset");
            }
        });
        // readStream must pass the IOException on instead of returning the partial text it had
        // already read.
        assertThrows(IOException.class, () -> new HttpFetcher().readStream(cut));
    }
}
