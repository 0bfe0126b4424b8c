/*
 * Mode 0 steps the editor's history back one snapshot and restores its pixels. Mode 1 is wired by
 * SaveImageClickListener to the save dialog's deny button and only closes activity.loadingDialog.
 */
package app.listeners;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

import com.quaroren.insarthighlightcover.screens.CustomEmojiCreateStoryActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import app.views.CoverImageEditor;

public final class EmojiUndoClickListener implements View.OnClickListener {
  public final int mode;

  public final CustomEmojiCreateStoryActivity activity;

  public EmojiUndoClickListener(final CustomEmojiCreateStoryActivity activity, final int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public final void onClick(final View view) {
    switch (mode) {
      case 0: {
        CustomEmojiCreateStoryActivity activity = this.activity;
        CoverImageEditor drawingView = activity.storyEmojiModel;
        Intrinsics.checkNotNull(drawingView);
        drawingView.commit();
        ArrayList<int[]> history = drawingView.history;
        // At index 0, or with no history, nothing is restored, but the buttons below are still
        // updated.
        if (history != null && history.size() > 0) {
          if (drawingView.historyIndex > 0) {
            drawingView.historyIndex = drawingView.historyIndex - 1;

            // the undone step was a horizontal flip, so flip the base bitmap back
            if (drawingView.flippedFlags.get(drawingView.historyIndex + 1).booleanValue()) {
              Matrix matrix = new Matrix();
              float scaleWidth = -1;
              float scaleHeight = 1;
              matrix.preScale(scaleWidth, scaleHeight);
              // preScale(-1, 1) mirrors across the vertical axis. createBitmap with filtering
              // returns a new bitmap of the same size.
              Bitmap rotatedBitmap = Bitmap.createBitmap(drawingView.originalBitmap, 0, 0, drawingView.originalBitmap.getWidth(), drawingView.originalBitmap.getHeight(), matrix, true);
              drawingView.originalBitmap = rotatedBitmap;
              // originalPixels is refilled row by row with stride equal to the new bitmap's width,
              // which keeps it in step with the replaced originalBitmap.
              drawingView.originalBitmap.getPixels(drawingView.originalPixels, 0, rotatedBitmap.getWidth(), 0, 0, drawingView.originalBitmap.getWidth(), drawingView.originalBitmap.getHeight());
            }
            // editedBitmap then shows the snapshot at the new index.
            drawingView.editedBitmap.setPixels(drawingView.history.get(drawingView.historyIndex), 0, drawingView.width,
                    0, 0, drawingView.width, drawingView.height);
            drawingView.invalidate();
          }
        }
        activity.updatePreviousButton();
        activity.updateNextButton();
        return;
      }
      default: {
        CustomEmojiCreateStoryActivity activity = this.activity;
        Dialog loadingDialog = activity.loadingDialog;
        Intrinsics.checkNotNull(loadingDialog);
        // This throws if mode 0 of SaveImageClickListener has not created the dialog yet.
        loadingDialog.dismiss();
        return;
      }
    }
  }
}
