/*
 * Runs once the ad step finishes. It tells the user the background was saved, writes the cropped
 * bitmap as PNG through the activity, then closes the crop screen.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.quaroren.insarthighlightcover.R;
import com.quaroren.insarthighlightcover.screens.CropImage_Activity;

import app.ads.AdUnitIds;
import kotlin.jvm.internal.Intrinsics;

public final class CropSaveCallback implements AdUnitIds.ActionCallback {
  public final CropImage_Activity activity;

  public final Bitmap croppedImage;

  public CropSaveCallback(final CropImage_Activity activity, final Bitmap croppedImage) {
    this.activity = activity;
    this.croppedImage = croppedImage;
  }

  @Override
  public final void onAdFinished() {
    CropImage_Activity activity = this.activity;
    Bitmap croppedImage = this.croppedImage;
    Toast.makeText(activity, activity.getResources().getString(R.string.background_saved), Toast.LENGTH_SHORT).show();
    // A null croppedImage throws here, after the toast has already shown, so neither saving nor
    // finishing happens.
    Intrinsics.checkNotNullExpressionValue(croppedImage, "croppedImage");
    activity.saveBitmap(croppedImage, Bitmap.CompressFormat.PNG);
    activity.finish();
  }
}
