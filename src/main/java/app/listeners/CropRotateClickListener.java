/*
 * Handles the crop screen buttons. Mode 0 turns the crop image 90 degrees on each tap, and every
 * other mode locks the crop frame to a 216 by 280 aspect ratio through the activity.
 */
package app.listeners;

import android.view.View;

import com.quaroren.insarthighlightcover.screens.CropImage_Story_Activity;

public final class CropRotateClickListener implements View.OnClickListener {
  public final int mode;

  public final CropImage_Story_Activity activity;

  public CropRotateClickListener(final CropImage_Story_Activity activity, final int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public final void onClick(final View view) {
    // Only 0 is special; 1 or any other value sets the ratio.
    switch (mode) {
      case 0: {
        CropImage_Story_Activity activity = this.activity;
        activity.getBinding().cropImage.rotateImage(90);
        return;
      }
      default: {
        CropImage_Story_Activity activity = this.activity;
        activity.setAspectRatio(216, 280);
        return;
      }
    }
  }
}
