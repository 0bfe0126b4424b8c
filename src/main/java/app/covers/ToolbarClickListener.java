/*
 * Handles toolbar taps for seven screens, with one kind per constructor and the target cast back
 * in onClick. Kinds 0 and 6 go back, 1 and 2 open the store page for this app, 3 rotates the crop,
 * 4 opens a color picker seeded with the story screen's current color, and 5 deletes the selected
 * saved stories the same way the downloaded covers screen does.
 */
package app.covers;

import android.view.View;

import app.ads.ActivityLinks;
import app.colorpicker.ColorPickerDialog;
import app.listeners.DialogColorListener;

import com.quaroren.insarthighlightcover.CoverPreview;
import com.quaroren.insarthighlightcover.DownloadedCoversActivity;
import com.quaroren.insarthighlightcover.screens.CategoryActivity;
import com.quaroren.insarthighlightcover.screens.CropImage_Activity;
import com.quaroren.insarthighlightcover.screens.InstaStoryActivity;
import com.quaroren.insarthighlightcover.screens.InstaStoryMySavedActivity;
import com.quaroren.insarthighlightcover.screens.StatusFullPreview;

import java.util.ArrayList;

public final class ToolbarClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ToolbarClickListener(CoverPreview coverPreview) {
        this.kind = 0;
        this.target = coverPreview;
    }

    public ToolbarClickListener(DownloadedCoversActivity downloadedCoversActivity) {
        this.kind = 1;
        this.target = downloadedCoversActivity;
    }

    public ToolbarClickListener(CategoryActivity categoryActivity) {
        this.kind = 2;
        this.target = categoryActivity;
    }

    public ToolbarClickListener(CropImage_Activity cropImage_Activity) {
        this.kind = 3;
        this.target = cropImage_Activity;
    }

    public ToolbarClickListener(InstaStoryActivity instaStoryActivity) {
        this.kind = 4;
        this.target = instaStoryActivity;
    }

    public ToolbarClickListener(InstaStoryMySavedActivity instaStoryMySavedActivity) {
        this.kind = 5;
        this.target = instaStoryMySavedActivity;
    }

    public ToolbarClickListener(StatusFullPreview statusFullPreview) {
        this.kind = 6;
        this.target = statusFullPreview;
    }

    @Override
    public final void onClick(View view) {
        // Kind is final and set only by the constructors, so it stays in 0 to 6; kind 6 is served
        // by default.
        switch (this.kind) {
            case 0:
                CoverPreview coverPreview = (CoverPreview) this.target;
                coverPreview.onBackPressed();
                return;
            case 1:
                DownloadedCoversActivity downloadedCoversActivity = (DownloadedCoversActivity) this.target;
                // The market URI is built from the running package name, so the store page matches
                // the installed app id.
                ActivityLinks.openUrl(downloadedCoversActivity, "market://details?id=" + downloadedCoversActivity.getPackageName());
                return;
            case 2:
                CategoryActivity categoryActivity = (CategoryActivity) this.target;
                ActivityLinks.openUrl(categoryActivity, "market://details?id=" + categoryActivity.getPackageName());
                return;
            case 3:
                CropImage_Activity cropImage_Activity = (CropImage_Activity) this.target;
                // Each tap asks the crop view to rotate by -90; nothing here tracks the total
                // angle.
                cropImage_Activity.getBinding().cropImage.rotateImage(-90);
                return;
            case 4:
                InstaStoryActivity instaStoryActivity = (InstaStoryActivity) this.target;
                try {
                    // The picker is seeded with the screen's current color, and the chosen color
                    // comes back through a DialogColorListener built on the same screen.
                    new ColorPickerDialog(instaStoryActivity, instaStoryActivity.color, new DialogColorListener(instaStoryActivity)).dialog.show();
                    return;
                } catch (NoSuchMethodError e) {
                    e.printStackTrace();
                    return;
                }
            case 5:
                InstaStoryMySavedActivity instaStoryMySavedActivity = (InstaStoryMySavedActivity) this.target;
                // Uses the same in-place position shift as MultiClickListener kind 2. Example with
                // [1, 0]: the first pass leaves 0 because it is not above 1 and removes 1; the
                // second removes 0, which is still at its first position.
                int i = 0;
                while (i < instaStoryMySavedActivity.selectedPositions.size()) {
                    int i2 = i + 1;
                    // Shift later selected positions down to account for the item removed before them
                    for (int i3 = i2; i3 < instaStoryMySavedActivity.selectedPositions.size(); i3++) {
                        if (instaStoryMySavedActivity.selectedPositions.get(i).intValue() < instaStoryMySavedActivity.selectedPositions.get(i3).intValue()) {
                            ArrayList<Integer> arrayList = instaStoryMySavedActivity.selectedPositions;
                            arrayList.set(i3, Integer.valueOf(arrayList.get(i3).intValue() - 1));
                        }
                    }
                    instaStoryMySavedActivity.adapter.removeItem(instaStoryMySavedActivity.selectedPositions.get(i).intValue());
                    i = i2;
                }
                instaStoryMySavedActivity.adapter.notifyDataSetChanged();
                instaStoryMySavedActivity.adapter.getItemCount();
                instaStoryMySavedActivity.adapter.notifyDataSetChanged();
                // actionMode is read as a static field of the screen class, unlike the instance
                // fields around it, and it must be non-null here.
                InstaStoryMySavedActivity.actionMode.finish();
                instaStoryMySavedActivity.deleteDialog.dismiss();
                return;
            default:
                StatusFullPreview statusFullPreview = (StatusFullPreview) this.target;
                statusFullPreview.onBackPressed();
                return;
        }
    }
}
