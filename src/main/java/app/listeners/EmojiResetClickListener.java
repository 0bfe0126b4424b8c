/*
 * Handles two buttons of the custom emoji screen, chosen by the variant: going back, or resetting
 * the shared CoverImageEditor to its first history snapshot and then refreshing the previous and
 * next buttons to match.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.view.View;

import app.views.CoverImageEditor;

import com.quaroren.insarthighlightcover.screens.CustomEmojiCreateActivity;

public final class EmojiResetClickListener implements View.OnClickListener {
    // 0 goes back, anything else resets the editor to its first history state
    public final int variant;
    public final CustomEmojiCreateActivity activity;

    public EmojiResetClickListener(CustomEmojiCreateActivity customEmojiCreateActivity, int i) {
        this.variant = i;
        this.activity = customEmojiCreateActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.variant;
        CustomEmojiCreateActivity customEmojiCreateActivity = this.activity;
        switch (i) {
            case 0:
                customEmojiCreateActivity.onBackPressed();
                return;
            default:
                CoverImageEditor coverImageEditor = customEmojiCreateActivity.emojiModel;
                coverImageEditor.commit();
                // With historyIndex at 0 the undo listener's index check fails, so undo does
                // nothing after a reset until new steps are recorded.
                coverImageEditor.historyIndex = 0;
                // After this assignment editedBitmap and originalBitmap refer to the same bitmap,
                // which then receives the first snapshot.
                Bitmap bitmap = coverImageEditor.editedBitmap = coverImageEditor.originalBitmap;
                int[] pixels = coverImageEditor.history.get(0);
                int width = coverImageEditor.width;
                // Width is the row stride, so each history entry must hold width × height ints.
                bitmap.setPixels(pixels, 0, width, 0, 0, width, coverImageEditor.height);
                coverImageEditor.invalidate();
                coverImageEditor.invalidate();
                // The buttons are refreshed after the index change so they reflect index 0.
                customEmojiCreateActivity.updatePreviousButton();
                customEmojiCreateActivity.updateNextButton();
                return;
        }
    }
}
