/*
 * Drives the crop screen's rotate and done buttons. The done path takes the cropped bitmap from
 * the binding and writes it into the app-private Story directory. It then replaces the crop screen
 * with the story editor, passing the activity's requestCode along as the req_code extra.
 */
package app.listeners;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.quaroren.insarthighlightcover.R;
import com.quaroren.insarthighlightcover.screens.CropImage_Story_Activity;
import com.quaroren.insarthighlightcover.screens.CustomEmojiCreateStoryActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

/**
 * Mode 0 rotates the crop image -90 degrees. Any other mode writes the crop to a fixed file and
 * opens the story editor; if the file can't be written, the crop screen stays.
 */
public final class CropSaveClickListener implements View.OnClickListener {
  public final int mode;

  public final CropImage_Story_Activity activity;

  public CropSaveClickListener(final CropImage_Story_Activity activity, final int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public final void onClick(final View view) {
    switch (mode) {
      case 0: {
        CropImage_Story_Activity activity = this.activity;
        activity.getBinding().cropImage.rotateImage(-90);
        return;
      }
      default: {
        CropImage_Story_Activity activity = this.activity;
        Bitmap croppedImage = activity.getBinding().cropImage.getCroppedImage();
        // If getCroppedImage returns null, this throws before any file is touched.
        Intrinsics.checkNotNullExpressionValue(croppedImage, "croppedImage");
        Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
        String PATH = "Story";
        ContextWrapper cw = new ContextWrapper(activity.getApplicationContext());
        File dir = cw.getDir(PATH, Context.MODE_PRIVATE);

        // Because the name is fixed, each crop overwrites the previous cropSticker.png.
        String Name = "cropSticker.png";
        File FilePath = new File(dir, Name);
        Log.e("FilePath", FilePath.getAbsolutePath());
        FileOutputStream fos = null;
        try {
          fos = new FileOutputStream(FilePath);
          // PNG is lossless, so the quality value of 100 is ignored.
          croppedImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
          e.printStackTrace();
          // Nothing was written, so the crop screen stays for another try.
          Toast.makeText(activity, R.string.save_failed, Toast.LENGTH_SHORT).show();
          return;
        } finally {
          try {
            if (fos != null) fos.close();
          } catch (IOException e) {
            e.printStackTrace();
          }
        }
        Intent intent = new Intent(activity, CustomEmojiCreateStoryActivity.class);
        // FORWARD_RESULT hands this activity's pending result target to the editor. The editor's
        // setResult then reaches whoever started the crop screen, which finishes right after.
        intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        // The editor gets the same request code that this crop screen holds.
        intent.putExtra("req_code", activity.requestCode);
        activity.startActivity(intent);
        activity.finish();
        return;
      }
    }
  }
}
