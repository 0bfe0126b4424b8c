/*
 * Runs the image source chooser. Mode 0 builds a dialog, stores it in activity.deleteDialog, loads
 * a small native ad into it and wires its two rows. Mode 1 picks from the gallery, and any other
 * mode just closes the dialog. Modes other than 0 read activity.deleteDialog, so they rely on mode
 * 0 having run first.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.quaroren.insarthighlightcover.R;
import com.quaroren.insarthighlightcover.screens.CustomEmojiScreen;

import app.ads.AdManager;
import kotlin.jvm.internal.Intrinsics;

public final class ImagePickClickListener implements View.OnClickListener {
  public final int mode;

  public final CustomEmojiScreen activity;

  public ImagePickClickListener(final CustomEmojiScreen activity, final int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public final void onClick(final View view) {
    switch (mode) {
      case 0: {
        CustomEmojiScreen activity = this.activity;
        // Each tap makes a new dialog and replaces the field, so later dismiss calls reach only
        // the newest one.
        activity.deleteDialog = new Dialog(activity, R.style.Theme_Dialog);
        Dialog deleteDialog = activity.deleteDialog;
        deleteDialog.setContentView(R.layout.dialog_select_image_capture);
        deleteDialog.setTitle("Title...");

        LinearLayout selectPicture = (LinearLayout) deleteDialog.
                findViewById(R.id.select_picture);
        LinearLayout takePicture = (LinearLayout) deleteDialog.
                findViewById(R.id.take_picture);

        FrameLayout nativeAd = (FrameLayout) deleteDialog.
                findViewById(R.id.nativeAd);
        LinearLayout sampleNativeAd = (LinearLayout) deleteDialog.
                findViewById(R.id.sampleNativeAd);

        // If the layout lacks either ad view, these checks throw before the ad loads.
        Intrinsics.checkNotNullExpressionValue(nativeAd, "nativeAd");
        Intrinsics.checkNotNullExpressionValue(sampleNativeAd, "sampleNativeAd");
        AdManager.AdHelper.loadNativeAdInto(activity, nativeAd, sampleNativeAd, "Small");

        // Picking from the gallery is mode 1 of this same class.
        selectPicture.setOnClickListener(new ImagePickClickListener(activity, 1));

        takePicture.setOnClickListener(new EmojiScreenClickListener(activity, 1));
        deleteDialog.show();
        return;
      }
      case 1: {
        CustomEmojiScreen activity = this.activity;
        Intent intent = new Intent("android.intent.action.PICK");
        intent.setType("image/*");
        // The activity receives the picked image under request code 1. The dialog is closed right
        // after the launch.
        activity.startActivityForResult(intent, 1);
        Dialog deleteDialog = activity.deleteDialog;
        Intrinsics.checkNotNull(deleteDialog);
        deleteDialog.dismiss();
        return;
      }
      default: {
        CustomEmojiScreen activity = this.activity;
        Dialog deleteDialog = activity.deleteDialog;
        // This throws if mode 0 never built a dialog.
        Intrinsics.checkNotNull(deleteDialog);
        deleteDialog.dismiss();
        return;
      }
    }
  }
}
