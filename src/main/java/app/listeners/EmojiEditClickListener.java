/*
 * Handles two editor buttons. Mode 0 hands the tap to exitStoryScreen. Any other mode resets the
 * drawing to its first history snapshot, then has the activity update its previous and next
 * buttons.
 */
package app.listeners;

import android.graphics.Matrix;
import android.view.View;

import com.quaroren.insarthighlightcover.screens.CustomEmojiCreateStoryActivity;

import kotlin.jvm.internal.Intrinsics;
import app.views.CoverImageEditor;

public final class EmojiEditClickListener implements View.OnClickListener {
  public final int mode;

  public final CustomEmojiCreateStoryActivity activity;

  public EmojiEditClickListener(final CustomEmojiCreateStoryActivity activity, final int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public final void onClick(final View view) {
    switch (mode) {
      case 0:
        this.activity.exitStoryScreen(view);
        return;
      default: {
        CustomEmojiCreateStoryActivity activity = this.activity;
        CoverImageEditor drawingView = activity.storyEmojiModel;
        Intrinsics.checkNotNull(drawingView);
        drawingView.commit();

        // go back to the first history state
        drawingView.historyIndex = 0;

        // mirror matrix, never applied
        Matrix matrix = new Matrix();
        float scaleWidth = -1;
        float scaleHeight = 1;
        matrix.preScale(scaleWidth, scaleHeight);
        // After this, editedBitmap and originalBitmap are the same Bitmap object, so the pixels
        // written next land in originalBitmap too.
        drawingView.editedBitmap = drawingView.originalBitmap;
        // history.get(0) is a full width by height pixel array, written with stride width from the
        // top-left corner.
        drawingView.editedBitmap.setPixels(drawingView.history.get(0), 0, drawingView.width,
                0, 0, drawingView.width, drawingView.height);

        drawingView.invalidate();
        drawingView.invalidate();
        activity.updatePreviousButton();
        activity.updateNextButton();
        return;
      }
    }
  }
}
