/*
 * End-to-end Robolectric tests of the story feature, on a 360 by 740 dp screen with native
 * graphics, mostly run while StandInServers answers the list requests. editor() walks the shared
 * path: the frame list loads, the second frame is clicked, and InstaStoryActivity is built from
 * the intent that click started and waited on until it is laid out. The tests then fill a slot
 * through the gallery, crop and eraser screens, use the bottom bar, and save stories before
 * working the saved list. storyFolder forces saves to fail by putting a plain file where the
 * private Story folder goes, and notSaved checks how that failure shows.
 */
package com.quaroren.insarthighlightcover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quaroren.insarthighlightcover.cutomview.ICanViewShorter;
import com.quaroren.insarthighlightcover.screens.CropImage_Story_Activity;
import com.quaroren.insarthighlightcover.screens.CustomEmojiCreateStoryActivity;
import com.quaroren.insarthighlightcover.screens.InstaStoryActivity;
import com.quaroren.insarthighlightcover.screens.InstaStoryListActivity;
import com.quaroren.insarthighlightcover.screens.InstaStoryMySavedActivity;
import com.quaroren.insarthighlightcover.screens.StatusFullPreview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.util.ArrayList;

import app.views.EditableLayerView;
import standin.StandInServers;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoriesTest {
    /**
     * Activities started from any screen are read back through this application's shadow with
     * getNextStartedActivity.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The frame list, from the content server, and the editor opened on its second frame. */
    private InstaStoryActivity editor() {
        InstaStoryListActivity list = Robolectric.buildActivity(InstaStoryListActivity.class).setup().get();
        RecyclerView frames = list.findViewById(R.id.rv_storyCovers);
        // The frame list must bind exactly two items within the Looping limit, or the test fails
        // here.
        assertTrue(Looping.until(() -> frames.getChildCount() == 2));
        frames.getChildAt(1).findViewById(R.id.ivFrame).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        // The clicked item's position travels as the position extra, 1 for the second frame.
        assertEquals(1, open.getIntExtra("position", -1));
        InstaStoryActivity story = Robolectric.buildActivity(InstaStoryActivity.class, open).setup().get();
        // Not asserted: if the area never gets a width, the later checks on slot rects fail
        // instead.
        Looping.until(() -> story.contentLayout.getWidth() > 0);
        return story;
    }

    /** Where a slot shows in the story area. */
    private static Rect slot(View image) {
        Rect shown = new Rect();
        // getHitRect gives bounds in the parent's coordinates, so comparing them with an area at
        // 0,0 assumes the image sits directly in contentLayout.
        image.getHitRect(shown);
        return shown;
    }

    /** A storage error while blocked: a file stands where the private Story folder goes. */
    private void storyFolder(boolean blocked) throws Exception {
        // getDir creates the folder when it is missing, so it is emptied and removed here to start
        // from nothing.
        File folder = app.getDir("Story", 0);
        // A plain file left by an earlier blocked call is not a directory, so the loop skips it
        // and delete removes it below.
        for (File file : folder.isDirectory() ? folder.listFiles() : new File[0]) {
            file.delete();
        }
        folder.delete();
        // Blocked leaves a plain file named Story, so any write into the folder fails; unblocked
        // leaves an empty folder. The assertion catches a setup that did not take.
        assertTrue(blocked ? folder.createNewFile() : folder.mkdir());
    }

    /** The failed save was told, and the screen stays for another try. */
    private void notSaved(Activity screen) {
        assertEquals(app.getString(R.string.save_failed), ShadowToast.getTextOfLatestToast());
        // A finishing activity would mean the error path had closed the screen instead of allowing
        // a retry.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aFrameOpensTheEditorWithItsSlotsPlaced() throws Exception {
        try (StandInServers servers = new StandInServers()) {
            InstaStoryActivity story = editor();
            assertEquals(View.VISIBLE, story.image1.getVisibility());
            assertEquals(View.VISIBLE, story.image2.getVisibility());
            // The chosen frame shows two slots, and the third image stays gone.
            assertEquals(View.GONE, story.image3.getVisibility());
            Rect area = new Rect(0, 0, story.contentLayout.getWidth(), story.contentLayout.getHeight());
            Rect first = slot(story.image1), second = slot(story.image2);
            // Both slots must lie inside the area, the first wholly left of the second, with
            // touching allowed by <=, and at the same top. The message prints the rects when this
            // fails.
            assertTrue(first + " and " + second + " side by side in " + area, area.contains(first) && area.contains(second)
                    && first.right <= second.left && first.top == second.top);
        }
    }

    @Test
    public void aSlotIsFilledThroughTheStoryCropAndEraser() throws Exception {
        try (StandInServers servers = new StandInServers()) {
            InstaStoryActivity story = editor();
            // A real touch at 10,10 goes through the slot's touch handling, which must start the
            // gallery pick for a result.
            Touch.tap(story.image1, 10, 10);
            Intent pick = shadowOf(story).getNextStartedActivityForResult().intent;
            // The gallery answers as on a device: the content URI of a picture in the media store.
            Bitmap picture = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
            picture.eraseColor(Color.BLUE);
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, "picture.png");
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            // The pick intent's data must be a media store collection URI, since the new row is
            // inserted into it; the row's URI is what a gallery returns.
            Uri picked = app.getContentResolver().insert(pick.getData(), values);
            try (OutputStream out = app.getContentResolver().openOutputStream(picked)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Answering the pick must start the crop screen, also for a result.
            shadowOf(story).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
            Intent toCrop = shadowOf(story).getNextStartedActivityForResult().intent;
            // req_code is 110, and cropUri is a file path built from the row: external storage,
            // then RELATIVE_PATH Pictures, then DISPLAY_NAME picture.png. That path shows the
            // content URI was resolved to its file.
            assertEquals(110, toCrop.getIntExtra("req_code", 0));
            assertEquals(Environment.getExternalStorageDirectory() + "/Pictures/picture.png", toCrop.getStringExtra("cropUri"));

            CropImage_Story_Activity crop = Robolectric.buildActivity(CropImage_Story_Activity.class, toCrop).setup().get();
            crop.findViewById(R.id.ivRatio).performClick();
            RecyclerView ratios = crop.findViewById(R.id.rvRatio);
            assertEquals(View.VISIBLE, ratios.getVisibility());
            assertTrue(Looping.until(() -> ratios.getChildCount() > 0));
            ratios.getChildAt(0).findViewById(R.id.ivRatioImg).performClick();
            // Each control overwrites the crop view's options: the first listed ratio gives Y 420,
            // and the A4 button then gives 297.
            assertEquals(420, crop.getBinding().cropImage.getOptions().aspectRatioY);
            crop.findViewById(R.id.llA4).performClick();
            assertEquals(297, crop.getBinding().cropImage.getOptions().aspectRatioY);
            crop.findViewById(R.id.rotate_right).performClick();
            // The first save runs with the folder blocked: done must report save_failed and keep
            // the crop open. The second, after unblocking, goes on to the eraser, with the
            // rotation still applied.
            storyFolder(true);
            crop.findViewById(R.id.crop_done).performClick();
            notSaved(crop);
            storyFolder(false);
            crop.findViewById(R.id.crop_done).performClick();
            Intent toEraser = shadowOf(app).getNextStartedActivity();
            CustomEmojiCreateStoryActivity eraser = Robolectric.buildActivity(CustomEmojiCreateStoryActivity.class, toEraser).setup().get();
            // Waits until the eraser holds its model. The picture's centre must still be the
            // gallery's blue after crop and rotation.
            assertTrue(Looping.until(() -> eraser.storyEmojiModel != null));
            Bitmap erasing = eraser.storyEmojiModel.originalBitmap;
            assertEquals(Color.BLUE, erasing.getPixel(erasing.getWidth() / 2, erasing.getHeight() / 2));
            storyFolder(true);
            eraser.findViewById(R.id.image_edit_done).performClick();
            // Done asks first. Allow confirms the save, which fails while the folder is blocked
            // and must leave the result canceled.
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_allow).performClick();
            notSaved(eraser);
            assertEquals(Activity.RESULT_CANCELED, shadowOf(eraser).getResultCode());
            storyFolder(false);
            eraser.findViewById(R.id.image_edit_done).performClick();
            View ok = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_allow);
            // isShown checks that the button is really on screen, not only present in the dialog's
            // layout.
            assertTrue(ok.isShown());
            ok.performClick();
            assertEquals(Activity.RESULT_OK, shadowOf(eraser).getResultCode());

            // receiveResult matches the request by the crop intent, so the editor takes the
            // eraser's result as the answer to the crop it started with code 110.
            shadowOf(story).receiveResult(toCrop, Activity.RESULT_OK, shadowOf(eraser).getResultIntent());
            Bitmap filled = ((BitmapDrawable) story.image1.getDrawable()).getBitmap();
            assertEquals(Color.BLUE, filled.getPixel(filled.getWidth() / 2, filled.getHeight() / 2));
            assertEquals(ImageView.ScaleType.FIT_XY, story.image1.getScaleType());
        }
    }

    @Test
    public void bottomBarShowsItsListsAndAddsStickersTextAndFrames() throws Exception {
        try (StandInServers servers = new StandInServers()) {
            InstaStoryActivity story = editor();
            BottomNavigationView bar = story.findViewById(R.id.bottom_nav_view);
            // Each bar item switches which list shows: stickers shows emojiRecycler and hides
            // imageRecycler, and frames does the reverse.
            bar.setSelectedItemId(R.id.menu_story_stickers);
            assertEquals(View.VISIBLE, story.emojiRecycler.getVisibility());
            assertEquals(View.GONE, story.imageRecycler.getVisibility());
            assertTrue(Looping.until(() -> story.emojiRecycler.getChildCount() > 0));
            // The first sticker is tapped at its centre and must become the selected layer, an
            // EditableLayerView.
            Touch.tapItem(story.emojiRecycler, story.emojiRecycler.getChildAt(0));
            assertTrue(story.getSelectedView() instanceof EditableLayerView);

            // Text opens a font dialog. With Trip typed, picking the first font must add exactly
            // one entry to saved_image's textPoints.
            bar.setSelectedItemId(R.id.menu_story_text);
            Dialog text = ShadowDialog.getLatestDialog();
            ((EditText) text.findViewById(R.id.add_text_font)).setText("Trip");
            ((ListView) text.findViewById(R.id.fonts_list)).performItemClick(null, 0, 0);
            assertEquals(1, ((ICanViewShorter) story.findViewById(R.id.saved_image)).textPoints.size());

            bar.setSelectedItemId(R.id.menu_story_frames);
            assertEquals(View.VISIBLE, story.imageRecycler.getVisibility());
            assertTrue(Looping.until(() -> story.imageRecycler.getChildCount() == 2));
            // Picking the first frame lays out the slots again, and image2 must then be gone.
            story.imageRecycler.getChildAt(0).performClick();
            assertEquals(View.GONE, story.image2.getVisibility());
        }
    }

    @Test
    public void savedWithAndWithoutWatermarkAndTheSavedListSelectsDeletesSharesAndPreviews() throws Exception {
        try (StandInServers servers = new StandInServers()) {
            InstaStoryActivity story = editor();
            // Saves land in Downloads/InstaStory on external storage, and the folder is counted
            // after both runs.
            File saved = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS + "/InstaStory");
            for (int save = 0; save < 2; save++) {
                story.captureView.performClick();
                Dialog choice = ShadowDialog.getLatestDialog();
                // Round 0 picks the watermark choice and round 1 the plain one. After each,
                // story.saveView must name an existing file.
                choice.findViewById(save == 0 ? R.id.withWMText : R.id.withoutText).performClick();
                // Only 5 ms of real time and no looper idling pass before the check, so the file
                // must exist almost as soon as the click returns. The two saves must also yield
                // two distinct files for the count below.
                Thread.sleep(5);
                assertTrue(story.saveView + " is the saved file", story.saveView.isFile());
            }
            assertEquals(2, saved.list().length);
        }
        // A static field, so it carries over from earlier tests in the same JVM; it is reset
        // before the saved list opens.
        MainActivity.ad_counter = 0;
        // The saved list opens after the servers have closed, so it must work from the two files
        // on storage alone.
        InstaStoryMySavedActivity list = Robolectric.buildActivity(InstaStoryMySavedActivity.class).setup().get();
        RecyclerView grid = list.findViewById(R.id.downloadedRecyclerView);
        assertTrue(Looping.until(() -> grid.getChildCount() == 2));
        // A tap on an item must open StatusFullPreview with that file's path in downloadedPath.
        Touch.tapItem(grid, grid.getChildAt(0));
        Intent preview = shadowOf(app).getNextStartedActivity();
        assertEquals(StatusFullPreview.class.getName(), preview.getComponent().getClassName());
        assertTrue(new File(preview.getStringExtra("downloadedPath")).isFile());

        // A long press starts selection mode. actionMode is static on the activity class, so menu
        // actions are driven through it directly.
        Touch.longPress(grid, grid.getChildAt(0));
        InstaStoryMySavedActivity.actionMode.getMenu().performIdentifierAction(R.id.action_selectall, 0);
        assertEquals(2, list.selectedPositions.size());
        InstaStoryMySavedActivity.actionMode.getMenu().performIdentifierAction(R.id.action_share, 0);
        // Share goes through a chooser, so the real send intent is its EXTRA_INTENT. It carries
        // both files as content URIs, not file paths.
        Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        ArrayList<Uri> uris = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, uris.size());
        assertEquals("content", uris.get(0).getScheme());
        InstaStoryMySavedActivity.actionMode.getMenu().performIdentifierAction(R.id.action_delete, 0);
        // Delete asks for confirmation; after allow, the folder must be empty.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_allow).performClick();
        assertEquals(0, new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS + "/InstaStory").list().length);
    }
}
