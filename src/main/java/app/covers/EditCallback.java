/*
 * Runs the step a screen put off until an interstitial ad finished. Kinds 0, 2, 3 and 4 call the
 * matching screen's exit method. Kind 1 saves the cover being built: it takes the selected layer
 * out of edit mode, saves the cover layout with the manage overlay hidden, shows a success toast
 * and dismisses the screen's download dialog.
 */
package app.covers;

import android.app.Dialog;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.ads.AdUnitIds;
import app.views.EditableLayerView;
import app.export.CoverExporter;

import com.quaroren.insarthighlightcover.CategoryExpandActivity;
import com.quaroren.insarthighlightcover.R;
import com.quaroren.insarthighlightcover.screens.CreateNewCoverActivity;
import com.quaroren.insarthighlightcover.screens.CustomBackgroundsScreen;
import com.quaroren.insarthighlightcover.screens.CustomEmojiCreateActivity;
import com.quaroren.insarthighlightcover.screens.InstaStoryMySavedActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Implements AdUnitIds.ActionCallback. Kind and target are fixed by the constructor, and onAdFinished
 * casts target back to the matching screen type.
 */
public final class EditCallback implements AdUnitIds.ActionCallback {
    public final int kind;
    public final Object target;

    public EditCallback(CategoryExpandActivity categoryExpandActivity) {
        this.kind = 0;
        this.target = categoryExpandActivity;
    }

    public EditCallback(CreateNewCoverActivity createNewCoverActivity) {
        this.kind = 1;
        this.target = createNewCoverActivity;
    }

    public EditCallback(CustomBackgroundsScreen customBackgroundsScreen) {
        this.kind = 2;
        this.target = customBackgroundsScreen;
    }

    public EditCallback(CustomEmojiCreateActivity customEmojiCreateActivity) {
        this.kind = 3;
        this.target = customEmojiCreateActivity;
    }

    public EditCallback(InstaStoryMySavedActivity instaStoryMySavedActivity) {
        this.kind = 4;
        this.target = instaStoryMySavedActivity;
    }

    @Override
    public final void onAdFinished() {
        // Kind is final and set only by the five constructors, so it stays within 0 to 4; kind 4
        // is served by default.
        switch (this.kind) {
            case 0:
                ((CategoryExpandActivity) this.target).finishAndGoBack();
                return;
            case 1:
                CreateNewCoverActivity createNewCoverActivity = (CreateNewCoverActivity) this.target;
                // currentLayer is null when no layer is selected, and then the save goes ahead
                // with nothing to take out of edit mode.
                EditableLayerView selectedLayer = createNewCoverActivity.currentLayer;
                if (selectedLayer != null) {
                    // Edit mode is switched off before saveCover runs, so the save sees the layer
                    // out of edit mode.
                    selectedLayer.setInEdit(false);
                }
                // Hide the overlay while the cover layout is saved, then show it again
                createNewCoverActivity.getBinding().manageLayout.setVisibility(View.GONE);
                RelativeLayout coverEditLayout = createNewCoverActivity.getBinding().coverEditLayout;
                Intrinsics.checkNotNullExpressionValue(coverEditLayout, "binding.coverEditLayout");
                CoverExporter.saveCover(createNewCoverActivity, coverEditLayout);
                Toast.makeText(createNewCoverActivity, createNewCoverActivity.getResources().getString(R.string.download_successfully), Toast.LENGTH_SHORT).show();
                // downloadDialog is used directly, so it must be set by the time this callback
                // runs. The dismiss happens after the save and the toast.
                Dialog downloadDialog = createNewCoverActivity.downloadDialog;
                downloadDialog.dismiss();
                // On this path the overlay is shown again only after the dismiss. If saveCover
                // throws, the overlay stays hidden.
                createNewCoverActivity.getBinding().manageLayout.setVisibility(View.VISIBLE);
                return;
            case 2:
                ((CustomBackgroundsScreen) this.target).exitScreen();
                return;
            case 3:
                ((CustomEmojiCreateActivity) this.target).exitScreen();
                return;
            default:
                ((InstaStoryMySavedActivity) this.target).finishAndBack();
                return;
        }
    }
}
