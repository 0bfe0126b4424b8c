/*
 * Backs two crop screen buttons. Mode 0 shows or hides the ratio list rvRatio, and any other mode
 * sets a 210 by 297 aspect ratio on the crop view.
 */
package app.listeners;

import android.view.View;

import com.quaroren.insarthighlightcover.screens.CropImage_Story_Activity;

public final class CropToggleClickListener implements View.OnClickListener {
  public final int mode;

  public final CropImage_Story_Activity activity;

  public CropToggleClickListener(final CropImage_Story_Activity activity, final int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public final void onClick(final View view) {
    switch (mode) {
      case 0: {
        CropImage_Story_Activity activity = this.activity;
        // Only GONE counts as hidden. VISIBLE and INVISIBLE both switch to GONE, so repeated taps
        // alternate between GONE and VISIBLE.
        if (activity.getBinding().rvRatio.getVisibility() == View.GONE) {
          activity.getBinding().rvRatio.setVisibility(View.VISIBLE);
        } else {
          activity.getBinding().rvRatio.setVisibility(View.GONE);
        }
        return;
      }
      default: {
        CropImage_Story_Activity activity = this.activity;
        activity.setAspectRatio(210, 297);
        return;
      }
    }
  }
}
