package app.listeners;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.quaroren.insarthighlightcover.R;
import com.quaroren.insarthighlightcover.screens.InstaStoryActivity;

import java.io.IOException;

import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.internal.Intrinsics;

/**
 * Both modes save the given view as an image into activity.saveView and dismiss the alert dialog.
 * Mode 0 saves with the watermark visible, then hides it and collapses the bottom sheet. Other
 * modes save with the watermark gone and do neither.
 */
public final class BottomSheetClickListener implements View.OnClickListener {
  public final int mode;

  public final InstaStoryActivity activity;

  public final View view;

  public final AlertDialog alertDialog;

  public BottomSheetClickListener(final InstaStoryActivity activity, final View view, final AlertDialog alertDialog, final int mode) {
    this.mode = mode;
    this.activity = activity;
    this.view = view;
    this.alertDialog = alertDialog;
  }

  @Override
  public final void onClick(final View v) {
    switch (mode) {
      case 0: {
        InstaStoryActivity activity = this.activity;
        View view = this.view;
        AlertDialog alertDialog = this.alertDialog;
        // If saving throws, the assignment is skipped, activity.saveView keeps its previous value
        // and a toast tells that nothing was saved.
        try {
          activity.saveView = activity.saveViewAsImage(activity, view, View.VISIBLE);
        } catch (IOException ioException) {
          ioException.printStackTrace();
          Toast.makeText(activity, R.string.save_failed, Toast.LENGTH_SHORT).show();
        }
        // The watermark is hidden only after the save call returns.
        LinearLayout linearLayout = activity.watermarkLayout;
        Intrinsics.checkNotNull(linearLayout);
        linearLayout.setVisibility(View.GONE);

        alertDialog.dismiss();
        BottomSheetBehavior bottomSheetBehavior = activity.bottomSheetBehavior;
        Intrinsics.checkNotNull(bottomSheetBehavior);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        return;
      }
      default: {
        InstaStoryActivity activity = this.activity;
        View view = this.view;
        AlertDialog alertDialog = this.alertDialog;
        try {
          activity.saveView = activity.saveViewAsImage(activity, view, View.GONE);
        } catch (IOException ioException) {
          ioException.printStackTrace();
          Toast.makeText(activity, R.string.save_failed, Toast.LENGTH_SHORT).show();
        }
        alertDialog.dismiss();
        return;
      }
    }
  }
}
