/*
 * Tests the user-made backgrounds and stickers. A gallery or camera image passes through
 * CropImage_Activity and is saved under the app's external CustomCreated folder, and the list
 * screens read it back from there. Native graphics mode makes bitmaps hold real pixels, which the
 * sticker test counts to check the oval cut, erasing, undo, redo and reset. addFromGallery chains
 * the add button, the source dialog, the pick result and the crop screen in that fixed order. A
 * storage failure is simulated by placing a plain file at the folder's path.
 */
package com.quaroren.insarthighlightcover;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quaroren.insarthighlightcover.screens.CropImage_Activity;
import com.quaroren.insarthighlightcover.screens.CustomBackgroundsScreen;
import com.quaroren.insarthighlightcover.screens.CustomEmojiCreateActivity;
import com.quaroren.insarthighlightcover.screens.CustomEmojiScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import app.views.CoverImageEditor;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomTest {
    /**
     * Its shadow records started activities; addFromGallery and the camera test read the crop
     * Intent from it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private File customDir() {
        // Both the background and the sticker flows save here, and a fresh list screen shows one
        // item per file in it.
        return new File(Environment.getExternalStorageDirectory(), "Android/data/" + app.getPackageName() + "/CustomCreated");
    }

    /** The gallery's answer: a picture made for the run. */
    private Uri picture() throws Exception {
        // A fully opaque 200x200 picture, so any transparent pixel found later was made by the
        // app, not by the source image.
        Bitmap picture = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        File file = new File(app.getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Add, choose the gallery, and answer it; returns the crop screen that the list opens. */
    private ActivityController<CropImage_Activity> addFromGallery(Activity list) throws Exception {
        // Add opens a dialog offering the sources; select_picture must start ACTION_PICK, which
        // the next line checks.
        list.findViewById(R.id.add_new_icon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.select_picture).performClick();
        Intent pick = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Delivering the pick result makes the list start the crop screen with the picture's Uri,
        // and that Intent is built into a live activity.
        shadowOf(list).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture()));
        return Robolectric.buildActivity(CropImage_Activity.class, shadowOf(app).getNextStartedActivity()).setup();
    }

    @Test
    public void backgroundIsAddedThroughTheCropAndListedOnReturn() throws Exception {
        ActivityController<CustomBackgroundsScreen> screen = Robolectric.buildActivity(CustomBackgroundsScreen.class).setup();
        ActivityController<CropImage_Activity> crop = addFromGallery(screen.get());
        // Opening the crop from the backgrounds list must tag it as a background crop.
        assertEquals("Background", crop.get().cropType);
        crop.get().findViewById(R.id.crop_done).performClick();
        // Cropping and saving finish asynchronously, so the test waits for the crop screen to
        // finish before it reads the folder.
        assertTrue(Looping.until(crop.get()::isFinishing));
        String[] saved = customDir().list();
        assertEquals(1, saved.length);
        assertTrue(saved[0].endsWith(".jpg"));

        // The old screen is moved through pause, stop and restart, and then a new screen is built.
        // Its count of one shows the list is filled from the folder on disk.
        screen.pause().stop().restart();
        screen = Robolectric.buildActivity(CustomBackgroundsScreen.class).setup();
        RecyclerView grid = screen.get().findViewById(R.id.downloadedRecyclerView);
        assertEquals(1, grid.getAdapter().getItemCount());
    }

    @Test
    public void cameraIsOfferedAndItsPictureGoesToTheCrop() throws Exception {
        // A capture activity is registered so that an ACTION_IMAGE_CAPTURE Intent resolves in the
        // test package manager.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        CustomBackgroundsScreen screen = Robolectric.buildActivity(CustomBackgroundsScreen.class).setup().get();
        screen.findViewById(R.id.add_new_icon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.take_picture).performClick();
        // The camera is started for a result through a chooser; the wrapped capture Intent carries
        // the EXTRA_OUTPUT Uri the camera must write to.
        Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
        Intent capture = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap shot = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        // Writes a real JPEG to the output path, acting as the camera.
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries no data Intent, so the crop can only receive the output Uri the
        // screen chose itself, which the next assertions check.
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, null);
        Intent crop = shadowOf(app).getNextStartedActivity();
        assertEquals(output.toString(), crop.getStringExtra("cropUri"));
        assertEquals("Background", crop.getStringExtra("crop"));
    }

    /**
     * Counts pixels whose alpha is exactly 0 by scanning every row and column. For example, the
     * untouched 200x200 picture gives 0, and half-transparent pixels are not counted.
     */
    private static int transparent(Bitmap bitmap) {
        int count = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                count += Color.alpha(bitmap.getPixel(x, y)) == 0 ? 1 : 0;
            }
        }
        return count;
    }

    @Test
    public void stickerIsCutErasedUndoneRedoneResetAndSaved() throws Exception {
        Activity list = Robolectric.buildActivity(CustomEmojiScreen.class).setup().get();
        ActivityController<CropImage_Activity> crop = addFromGallery(list);
        // The static counter is set to a known value before the crop's done click, so this step
        // does not depend on earlier state.
        MainActivity.ad_counter = 0;
        crop.get().findViewById(R.id.crop_done).performClick();
        // For a sticker, finishing the crop opens the eraser screen instead of saving straight
        // away.
        Intent eraser = shadowOf(app).getNextStartedActivity();
        assertEquals(CustomEmojiCreateActivity.class.getName(), eraser.getComponent().getClassName());

        CustomEmojiCreateActivity editorScreen = Robolectric.buildActivity(CustomEmojiCreateActivity.class, eraser).setup().get();
        // The editor view is created asynchronously, so it is read only after it has been set.
        assertTrue(Looping.until(() -> editorScreen.emojiModel != null));
        CoverImageEditor editor = editorScreen.emojiModel;
        // Because the source is opaque, a count above zero means the editor cut the picture to an
        // oval when it loaded it.
        int corners = transparent(editor.editedBitmap);
        assertTrue("the sticker is cut to an oval", corners > 0);
        // History entry 0 is the loaded state; it is copied so later edits cannot change the
        // reference that the reset is compared against.
        int[] original = editor.history.get(0).clone();

        // The brush as the screen opens; the stroke's samples lie 16 px apart. The brush works the
        // bar's offset above the finger, so this stroke runs along the image's middle row.
        float cx = editor.getWidth() / 2f, cy = editor.getHeight() / 2f;
        int offset = editorScreen.getBinding().eraserSizeSb.getProgress();
        Touch.drag(editor, cx - 40, cy + offset, cx + 40, cy + offset);
        // The stroke must add transparent pixels on top of the corners already cleared.
        int erased = transparent(editor.editedBitmap);
        assertTrue(erased > corners);
        // Checks every bitmap pixel along the middle row across 80 px. For example, a width of 200
        // gives left 60, and x runs from 60 to 140 inclusive, all of which must be fully
        // transparent.
        int row = editor.height / 2, left = Math.round(editor.width / 2f - 40);
        for (int x = left; x <= left + 80; x++) {
            assertEquals("cleared at " + x, 0, Color.alpha(editor.editedBitmap.getPixel(x, row)));
        }
        View undo = editorScreen.findViewById(R.id.undo_erase);
        assertTrue(undo.isEnabled());

        undo.performClick();
        // Undo returns exactly to the post-cut count, and redo then returns exactly to the
        // post-stroke count.
        assertEquals(corners, transparent(editor.editedBitmap));
        editorScreen.findViewById(R.id.redo_erase).performClick();
        assertEquals(erased, transparent(editor.editedBitmap));
        editorScreen.findViewById(R.id.reset_erase).performClick();
        int[] pixels = new int[original.length];
        editor.editedBitmap.getPixels(pixels, 0, editor.width, 0, 0, editor.width, editor.height);
        // Reset must restore every pixel of history entry 0, not only the number of transparent
        // pixels.
        assertArrayEquals(original, pixels);

        // A new stroke gives the failing save something unsaved to keep.
        Touch.drag(editor, cx - 40, cy + offset, cx + 40, cy + offset);
        // A storage error, a file where the folder goes: nothing is said saved and the sticker stays.
        customDir().getParentFile().mkdirs();
        customDir().createNewFile();
        editorScreen.findViewById(R.id.image_edit_done).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_allow).performClick();
        assertEquals(app.getString(R.string.save_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(editorScreen.isFinishing());
        // Removing the blocking file lets the second save create the folder and write into it.
        customDir().delete();

        editorScreen.findViewById(R.id.image_edit_done).performClick();
        View save = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_allow);
        // isShown needs the dialog to be visible again, so a second confirm dialog must appear
        // after the failed save.
        assertTrue(save.isShown());
        save.performClick();
        String[] saved = customDir().list();
        assertEquals(1, saved.length);
        // Stickers are saved as PNG so the erased transparency survives, while backgrounds are
        // saved as JPG.
        assertTrue(saved[0].endsWith(".png"));
        Activity back = Robolectric.buildActivity(CustomEmojiScreen.class).setup().get();
        assertEquals(1, ((RecyclerView) back.findViewById(R.id.downloadedRecyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void selectedItemsAreDeletedFromTheListAndTheDisk() throws Exception {
        // Two empty JPGs are enough, because the list is filled by file presence and deletion is
        // counted on disk.
        customDir().mkdirs();
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            new FileOutputStream(new File(customDir(), name)).close();
        }
        CustomBackgroundsScreen screen = Robolectric.buildActivity(CustomBackgroundsScreen.class).setup().get();
        RecyclerView grid = screen.findViewById(R.id.downloadedRecyclerView);
        assertTrue(Looping.until(() -> grid.getChildCount() == 2));
        Touch.longPress(grid, grid.getChildAt(0));
        assertEquals(1, screen.selectedPositions.size());
        // The action mode is read from a static field on the screen, so it is the one started by
        // the long press just above.
        CustomBackgroundsScreen.activeActionMode.getMenu().performIdentifierAction(R.id.action_delete, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_allow).performClick();
        assertEquals(1, customDir().list().length);
        assertEquals(1, grid.getAdapter().getItemCount());
        // Confirming must delete one file and one row and also close the confirm dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
