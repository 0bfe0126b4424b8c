/*
 * Runs the two-step save flow of the story editor. Mode 0 opens a dialog whose allow button gets a
 * mode 1 listener and whose deny button gets EmojiUndoClickListener mode 1, which only dismisses
 * it. Both steps share activity.loadingDialog, so mode 1 relies on mode 0 having created it. The
 * requestCode given to mode 0 is passed unchanged to the mode 1 listener.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.quaroren.insarthighlightcover.R;
import com.quaroren.insarthighlightcover.screens.CustomEmojiCreateStoryActivity;

import java.io.File;
import java.io.FileOutputStream;

import app.ads.AdManager;
import app.ads.BitmapHolder;
import kotlin.jvm.internal.Intrinsics;
import app.views.CoverImageEditor;

/**
 * Mode 0 builds and shows the save confirmation dialog. Any other mode, wired to that dialog's
 * allow button, writes the drawing to a PNG, returns its file URI as the activity result and
 * finishes; if the PNG can't be written, the screen stays.
 */
public final class SaveImageClickListener implements View.OnClickListener {
  /**
   * 0 builds the dialog and every other value saves, so the dialog's allow button is created with
   * 1.
   */
  public final int mode;

  public final CustomEmojiCreateStoryActivity activity;

  /**
   * 110, 111 and 112 each log under their own tag, but every value, those included, leads to the
   * same RESULT_OK.
   */
  public final int requestCode;

  public SaveImageClickListener(final CustomEmojiCreateStoryActivity activity, final int requestCode, final int mode) {
    this.mode = mode;
    this.activity = activity;
    this.requestCode = requestCode;
  }

  @Override
  public final void onClick(final View view) {
    switch (mode) {
      case 0: {
        CustomEmojiCreateStoryActivity activity = this.activity;
        int requestCode = this.requestCode;
        activity.loadingDialog = new Dialog(activity, R.style.Theme_Dialog);
        Dialog loadingDialog = activity.loadingDialog;
        loadingDialog.setContentView(R.layout.image_progress_dialog);
        loadingDialog.setTitle("Title...");
        // Back presses and outside taps don't close this dialog; the deny and save paths both
        // dismiss it.
        loadingDialog.setCancelable(false);
        // The deny button is stored as activity.redoButton and the allow button as
        // activity.undoButton, and the wiring below goes through these fields.
        activity.redoButton = (Button) loadingDialog.findViewById(R.id.dialog_deny);
        activity.undoButton = (Button) loadingDialog.findViewById(R.id.dialog_allow);
        activity.progressBar = (ProgressBar) loadingDialog.findViewById(R.id.progress_image);
        activity.progressBar.setVisibility(View.GONE);
        activity.titleText = (TextView) loadingDialog.findViewById(R.id.dialog_text);
        FrameLayout fl_adplaceholder = (FrameLayout) loadingDialog.findViewById(R.id.nativeAd);
        LinearLayout sampleNativeAd = (LinearLayout) loadingDialog.findViewById(R.id.sampleNativeAd);
        Intrinsics.checkNotNullExpressionValue(fl_adplaceholder, "fl_adplaceholder");
        Intrinsics.checkNotNullExpressionValue(sampleNativeAd, "sampleNativeAd");
        // Fills the dialog's ad slot in the "Medium" format. A layout lacking either ad view makes
        // the checks above throw first.
        AdManager.AdHelper.loadNativeAdInto(activity, fl_adplaceholder, sampleNativeAd, "Medium");
        activity.titleText.setText(activity.getResources().getString(R.string.ready_save_icon));
        activity.titleText.setTextColor(Color.parseColor("#1ad900"));
        // Allow saves with the same requestCode; deny only dismisses this dialog.
        activity.undoButton.setOnClickListener(new SaveImageClickListener(activity, requestCode, 1));
        activity.redoButton.setOnClickListener(new EmojiUndoClickListener(activity, 1));
        loadingDialog.show();
        return;
      }
      default: {
        CustomEmojiCreateStoryActivity activity = this.activity;
        int requestCode = this.requestCode;
        CoverImageEditor drawingView = activity.storyEmojiModel;
        Intrinsics.checkNotNull(drawingView);
        // renderBitmap is called twice. This result goes to disk; the second is stored in the
        // static BitmapHolder.cachedBitmap.
        Bitmap bitmap = drawingView.renderBitmap();
        BitmapHolder.cachedBitmap = drawingView.renderBitmap();
        // The timestamp gives each save its own file, e.g. time 12345 gives Story12345.png, so
        // earlier saves stay on disk.
        String fileName = "Story" + System.currentTimeMillis() + ".png";
        // getDir creates the private Story directory if it is missing, so the mkdirs call that
        // follows has nothing left to create.
        File dir = new ContextWrapper(activity.getApplicationContext()).getDir("Story", Context.MODE_PRIVATE);
        dir.mkdirs();
        File file = new File(dir, fileName);
        // A file left under the same name is deleted, and the try block creates it anew.
        if (file.exists()) {
          file.delete();
        }
        // On a write error the dialog closes and the screen stays, with no result.
        try {
          if (!file.exists()) {
            file.createNewFile();
          }
          FileOutputStream stream = new FileOutputStream(file);
          bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
          stream.close();
        } catch (Exception e) {
          e.printStackTrace();
          Toast.makeText(activity, R.string.save_failed, Toast.LENGTH_SHORT).show();
          activity.loadingDialog.dismiss();
          return;
        }
        Toast.makeText(activity, activity.getResources().getString(R.string.sticker_saved), Toast.LENGTH_SHORT).show();
        activity.loadingDialog.dismiss();
        Intent intent = new Intent();
        intent.setData(Uri.fromFile(new File(file.getAbsolutePath())));
        // All four branches set the same RESULT_OK and intent; requestCode only picks the log tag.
        switch (requestCode) {
          case 110:
            Log.e("Check1 Frm", String.valueOf(requestCode));
            activity.setResult(Activity.RESULT_OK, intent);
            break;
          case 111:
            Log.e("Check2 Frm", String.valueOf(requestCode));
            activity.setResult(Activity.RESULT_OK, intent);
            break;
          case 112:
            Log.e("Check3 Frm", String.valueOf(requestCode));
            activity.setResult(Activity.RESULT_OK, intent);
            break;
          default:
            Log.e("Check4 Frm", String.valueOf(requestCode));
            activity.setResult(Activity.RESULT_OK, intent);
            break;
        }
        // Finishing delivers the result. When CropSaveClickListener opened this screen with
        // FLAG_ACTIVITY_FORWARD_RESULT, the result goes to whoever started the crop screen for a
        // result.
        activity.finish();
        return;
      }
    }
  }
}
