/*
 * Runs the undo and save actions of the custom emoji screen, selected by the variant. Undo moves
 * the shared CoverImageEditor one entry back in its history of pixel arrays and redraws
 * editedBitmap from that snapshot. When the undone step was a flip, it also mirrors originalBitmap
 * back. Either way the activity's previous and next buttons are refreshed. Save renders the
 * editor, keeps a render in BitmapHolder.cachedBitmap, writes a PNG under the app's external data
 * folder, dismisses the activity's loading dialog and leaves the screen.
 */
package app.listeners;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import app.ads.BitmapHolder;
import app.views.CoverImageEditor;

import com.quaroren.insarthighlightcover.R;
import com.quaroren.insarthighlightcover.screens.CustomEmojiCreateActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public final class EmojiUndoSaveClickListener implements View.OnClickListener {
    // 0 undoes the last step, anything else saves the sticker
    public final int variant;
    public final CustomEmojiCreateActivity activity;

    public EmojiUndoSaveClickListener(CustomEmojiCreateActivity customEmojiCreateActivity, int i) {
        this.variant = i;
        this.activity = customEmojiCreateActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.variant;
        CustomEmojiCreateActivity customEmojiCreateActivity = this.activity;
        switch (i) {
            case 0:
                CoverImageEditor coverImageEditor = customEmojiCreateActivity.emojiModel;
                coverImageEditor.commit();
                ArrayList history = coverImageEditor.history;
                // Undo needs a step before the current index; at index 0 nothing changes, though
                // the buttons are still refreshed. Example: with historyIndex 2 the index becomes
                // 1 and history entry 1 is drawn.
                if (history != null && history.size() > 0 && coverImageEditor.historyIndex > 0) {
                    coverImageEditor.historyIndex = coverImageEditor.historyIndex - 1;
                    // The undone step was a flip, so flip the base image back
                    if (coverImageEditor.flippedFlags.get(coverImageEditor.historyIndex + 1).booleanValue()) {
                        Matrix matrix = new Matrix();
                        // Scaling x by -1 and y by 1 mirrors the image horizontally, and mirroring
                        // a mirrored image restores it.
                        matrix.preScale(-1.0f, 1.0f);
                        Bitmap baseBitmap = coverImageEditor.originalBitmap;
                        int width = baseBitmap.getWidth();
                        Bitmap baseBitmap2 = coverImageEditor.originalBitmap;
                        Bitmap createBitmap = Bitmap.createBitmap(baseBitmap, 0, 0, width, baseBitmap2.getHeight(), matrix, true);
                        coverImageEditor.originalBitmap = createBitmap;
                        // originalPixels is refilled from the mirrored bitmap so the array stays
                        // in step with originalBitmap; getPixels writes into the existing array,
                        // which must hold width × height ints.
                        createBitmap.getPixels(coverImageEditor.originalPixels, 0, createBitmap.getWidth(), 0, 0, coverImageEditor.originalBitmap.getWidth(), coverImageEditor.originalBitmap.getHeight());
                    }
                    Bitmap currentBitmap = coverImageEditor.editedBitmap;
                    int[] pixels = coverImageEditor.history.get(coverImageEditor.historyIndex);
                    // The snapshot is written into the existing editedBitmap rather than a new
                    // bitmap, with width as the row stride.
                    currentBitmap.setPixels(pixels, 0, coverImageEditor.width, 0, 0, coverImageEditor.width, coverImageEditor.height);
                    coverImageEditor.invalidate();
                }
                customEmojiCreateActivity.updatePreviousButton();
                customEmojiCreateActivity.updateNextButton();
                return;
            default:
                CoverImageEditor coverImageEditor2 = customEmojiCreateActivity.emojiModel;
                Bitmap renderBitmap = coverImageEditor2.renderBitmap();
                CoverImageEditor coverImageEditor3 = customEmojiCreateActivity.emojiModel;
                BitmapHolder.cachedBitmap = coverImageEditor3.renderBitmap();
                // The millisecond timestamp gives each save its own name, of the form
                // InsArt_<millis>.png.
                String str = "InsArt_" + System.currentTimeMillis() + ".png";
                // The folder is <external storage>/Android/data/<package>/CustomCreated; mkdirs
                // creates any missing folders, and its false result when they already exist is
                // ignored.
                File file = new File(Environment.getExternalStorageDirectory().toString() + "/Android/data/" + customEmojiCreateActivity.getApplicationContext().getPackageName() + "/CustomCreated");
                file.mkdirs();
                File file2 = new File(file, str);
                // Deleting any same-named file means the stream below always writes into a fresh
                // file.
                if (file2.exists()) {
                    file2.delete();
                }
                // On a write error the dialog closes and the screen stays, so nothing is lost.
                try {
                    if (!file2.exists()) {
                        file2.createNewFile();
                    }
                    FileOutputStream fileOutputStream = new FileOutputStream(file2);
                    // For PNG the quality value 100 has no effect, since the format is lossless.
                    renderBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    fileOutputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(customEmojiCreateActivity, R.string.save_failed, Toast.LENGTH_SHORT).show();
                    customEmojiCreateActivity.loadingDialog.dismiss();
                    return;
                }
                // On success the loading dialog is dismissed first, then onBackPressed leaves the
                // screen.
                Toast.makeText(customEmojiCreateActivity, customEmojiCreateActivity.getResources().getString(R.string.sticker_saved), Toast.LENGTH_SHORT).show();
                Dialog dialog = customEmojiCreateActivity.loadingDialog;
                dialog.dismiss();
                customEmojiCreateActivity.onBackPressed();
                return;
        }
    }
}
