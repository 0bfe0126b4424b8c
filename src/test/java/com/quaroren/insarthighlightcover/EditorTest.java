/*
 * Exercises CreateNewCoverActivity, where a cover is built from a background, sticker layers and
 * text, then previewed or saved. editor() seeds CustomCreated with a 40x40 JPEG background and a
 * PNG sticker before the activity is built, so each custom list has an item at position 0. pick
 * waits for a row and taps it through Touch. Tab clicks come before picks because the tab shows
 * the list that the pick then reads.
 */
package com.quaroren.insarthighlightcover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaroren.insarthighlightcover.cutomview.ICanViewShorter;
import com.quaroren.insarthighlightcover.screens.CreateNewCoverActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import app.views.EditableLayerView;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class EditorTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Both files hold the same 40x40 picture; the custom background's width is later checked
     * against this size.
     */
    private CreateNewCoverActivity editor() throws Exception {
        File custom = new File(Environment.getExternalStorageDirectory(), "Android/data/" + app.getPackageName() + "/CustomCreated");
        custom.mkdirs();
        Bitmap picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(new File(custom, "bg.jpg"))) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        try (FileOutputStream out = new FileOutputStream(new File(custom, "sticker.png"))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Robolectric.buildActivity(CreateNewCoverActivity.class).setup().get();
    }

    /**
     * The wait's result is ignored; if the row never appears, getChildAt returns null and the tap
     * fails.
     */
    private static void pick(RecyclerView list, int position) {
        Looping.until(() -> list.getChildCount() > position);
        Touch.tapItem(list, list.getChildAt(position));
    }

    @Test
    public void backgroundsColoursAndCustomBackgroundsApplyToTheCover() throws Exception {
        CreateNewCoverActivity editor = editor();
        View cover = editor.findViewById(R.id.load_cover);
        // Built-in background at position 1 must be set on the cover as a bitmap, which is kept to
        // compare with the custom one.
        pick(editor.findViewById(R.id.recyclerView), 1);
        assertTrue(cover.getBackground() instanceof BitmapDrawable);
        Bitmap builtIn = ((BitmapDrawable) cover.getBackground()).getBitmap();

        editor.findViewById(R.id.tab_background).performClick();
        editor.findViewById(R.id.color_pallete).performClick();
        // Colour swatch 2 replaces the background with a plain ColorDrawable of the listed value.
        pick(editor.findViewById(R.id.colorRecyclerView), 2);
        assertEquals(Color.parseColor("#F3690C"), ((ColorDrawable) cover.getBackground()).getColor());

        editor.findViewById(R.id.tab_create_icon).performClick();
        pick(editor.findViewById(R.id.cutomBGRecycler), 0);
        Bitmap custom = ((BitmapDrawable) cover.getBackground()).getBitmap();
        // A width of 40 shows the custom background comes from the seeded file, not from a
        // built-in asset.
        assertEquals(40, custom.getWidth());
        assertNotEquals(builtIn, custom);
    }

    @Test
    public void stickersBecomeLayersThatMoveAndDelete() throws Exception {
        CreateNewCoverActivity editor = editor();
        ViewGroup cover = editor.findViewById(R.id.cover_edit_layout);
        editor.findViewById(R.id.tab_icon_pack).performClick();
        pick(editor.findViewById(R.id.recyclerEmoji), 0);
        editor.findViewById(R.id.tab_create_icon).performClick();
        editor.findViewById(R.id.custom_sticker).performClick();
        pick(editor.findViewById(R.id.customEmojiRecycler), 0);
        // One built-in and one custom sticker make five children, so the cover already holds three
        // before any sticker is added.
        assertTrue(Looping.until(() -> cover.getChildCount() == 5));
        EditableLayerView custom = (EditableLayerView) cover.getChildAt(4);
        // The newest layer becomes the current one and enters edit mode.
        assertEquals(custom, editor.currentLayer);
        assertTrue(custom.isInEdit());

        // Both axes use the cover's width. For example, a width of 300 gives a centre at 150 and a
        // side of 100, so the drag moves the sticker by 100 px on each axis.
        float centre = cover.getWidth() / 2f, side = cover.getWidth() / 3f;
        Touch.drag(custom, centre, centre, centre + side, centre + side);
        assertTrue(custom.isInEdit());
        // After the move, a down at 125 lies off the image and is not consumed, while a down at
        // 250, the new centre, is consumed.
        assertFalse(custom.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, centre - side / 4, centre - side / 4, 0)));
        assertTrue(custom.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, centre + side, centre + side, 0)));

        EditableLayerView builtIn = (EditableLayerView) cover.getChildAt(3);
        Touch.tap(builtIn, centre, centre);
        // Tapping another layer makes it current and takes the previous one out of edit mode.
        assertEquals(builtIn, editor.currentLayer);
        assertTrue(!custom.isInEdit());

        // the delete handle sits on the image's top-left corner
        Touch.tap(builtIn, centre - side / 2, centre - side / 2);
        // Tapping the handle removes that layer, bringing five children down to four.
        assertEquals(4, cover.getChildCount());
    }

    @Test
    public void textIsAddedInAFontAndAPickedColourAndRemoved() throws Exception {
        CreateNewCoverActivity editor = editor();
        ICanViewShorter text = editor.findViewById(R.id.saved_image);
        editor.findViewById(R.id.tab_add_text).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView fonts = dialog.findViewById(R.id.fonts_list);
        // Picking a font with an empty text field only shows the add_text toast and adds no text
        // point.
        fonts.performItemClick(null, 1, 1);
        assertEquals(app.getString(R.string.add_text), ShadowToast.getTextOfLatestToast());
        assertEquals(0, text.textPoints.size());

        editor.findViewById(R.id.tab_add_text).performClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_dialog_color).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The picker's custom view holds the swatches as its second child, and swatch 4 is tapped.
        ViewGroup swatches = (ViewGroup) ((ViewGroup) shadowOf(picker).getView()).getChildAt(1);
        swatches.getChildAt(4).performClick();
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The main looper is idled so that work posted by the positive button runs before
        // selectedColor is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0xFFE53935, editor.selectedColor);
        ((EditText) dialog.findViewById(R.id.add_text_font)).setText("Hello");
        ((ListView) dialog.findViewById(R.id.fonts_list)).performItemClick(null, 2, 2);
        // With text present, picking a font adds exactly one text point and shows the text view.
        assertEquals(1, text.textPoints.size());
        assertEquals(View.VISIBLE, text.getVisibility());

        editor.findViewById(R.id.tab_remove_text).performClick();
        // Removing text clears every text point.
        assertEquals(0, text.textPoints.size());
    }

    @Test
    public void previewOpensTheExportedCoverAndSaveWritesIt() throws Exception {
        CreateNewCoverActivity editor = editor();
        editor.findViewById(R.id.insta_preview).performClick();
        Intent preview = shadowOf(app).getNextStartedActivity();
        assertEquals(CoverPreview.class.getName(), preview.getComponent().getClassName());
        // Preview exports the cover to a file before it starts CoverPreview, so the path already
        // exists.
        assertTrue(new File(preview.getStringExtra("preview_path")).isFile());

        editor.findViewById(R.id.tab_download).performClick();
        assertTrue(editor.downloadDialog.isShowing());
        editor.downloadDialog.findViewById(R.id.download_button).performClick();
        File covers = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS + "/InsArt");
        // Saving writes asynchronously into Downloads/InsArt; after one file appears, the download
        // dialog must be closed.
        assertTrue(Looping.until(() -> covers.list() != null && covers.list().length == 1));
        assertTrue(!editor.downloadDialog.isShowing());
    }
}
