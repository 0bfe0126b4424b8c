/*
 * Performs one of four actions on CreateNewCoverActivity's views, with the action fixed by the
 * kind given at construction. Kind 0 starts a rewarded-ad load with an EditCallback, and kind 1
 * removes the last text entry from the saved image view. Kind 2 toggles the icon-pack panel, and
 * any other value shows the custom background list; CreateCoverPanelClickListener wires it this
 * way with kind 3. Every branch works through activity.getBinding(), and the listener holds no
 * state besides the activity and kind.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.quaroren.insarthighlightcover.R;
import com.quaroren.insarthighlightcover.cutomview.ICanViewShorter;
import com.quaroren.insarthighlightcover.screens.CreateNewCoverActivity;

import java.util.ArrayList;

import app.ads.AdManager;
import app.covers.EditCallback;

/**
 * Click listener for CreateNewCoverActivity; {@code kind} selects the action:
 * rewarded ad, text removal, panel toggle or the background tab.
 */
public final class CreateCoverMenuClickListener implements View.OnClickListener {
    /**
     * Values 0, 1 and 2 each have their own case, and any other value falls through to the default
     * background-tab branch.
     */
    public final int kind;
    public final CreateNewCoverActivity activity;

    public CreateCoverMenuClickListener(CreateNewCoverActivity a, int kind) {
        this.activity = a;
        this.kind = kind;
    }

    @Override public void onClick(View v) {
        switch (kind) {
            case 0: {
                CreateNewCoverActivity activity = this.activity;
                // The ad load gets an EditCallback that wraps the activity. What follows once the
                // ad finishes is left to that callback and AdManager.
                AdManager.AdHelper.loadRewardedAd(activity, new EditCallback(activity));
            }

            break;
            case 1: {
                CreateNewCoverActivity activity = this.activity;
                ICanViewShorter shorter = activity.getBinding().savedImage;
                // On an empty list, size() - 1 is -1 and remove throws; then nothing is hidden or
                // announced.
                try {
                    // drop the most recently added entry and redraw
                    ArrayList<?> textPoints = shorter.textPoints;
                    textPoints.remove(textPoints.size() - 1);
                    shorter.invalidate();
                } catch (Exception e) {
                    // nothing left to remove
                    break;
                }
                // This line is reached only when the removal succeeded. The view hidden here is
                // the same savedImage that was just redrawn.
                activity.getBinding().savedImage.setVisibility(View.GONE);
                Toast.makeText(activity, activity.getResources().getString(R.string.text_removed), Toast.LENGTH_SHORT).show();
            }

            break;
            case 2: {
                CreateNewCoverActivity activity = this.activity;
                // The icon-pack dot's visibility works as the open flag, and GONE means the panel
                // is closed. This branch opens it: it shows recyclerEmoji and the icon-pack dot
                // and hides the other panels and dots.
                if (activity.getBinding().iconPackDot.getVisibility() == View.GONE) {
                    activity.getBinding().bgLayout.setVisibility(View.GONE);
                    activity.getBinding().customCreationLayout.setVisibility(View.GONE);
                    activity.getBinding().recyclerEmoji.setVisibility(View.VISIBLE);
                    activity.getBinding().backgroundDot.setVisibility(View.GONE);
                    activity.getBinding().createIconDot.setVisibility(View.GONE);
                    activity.getBinding().iconPackDot.setVisibility(View.VISIBLE);
                    activity.getBinding().addTextDot.setVisibility(View.GONE);
                    activity.getBinding().downloadDot.setVisibility(View.GONE);
                } else {
                    // Closing hides the emoji list and every dot. Unlike the opening branch, it
                    // leaves customCreationLayout as it was.
                    activity.getBinding().recyclerEmoji.setVisibility(View.GONE);
                    activity.getBinding().bgLayout.setVisibility(View.GONE);
                    activity.getBinding().backgroundDot.setVisibility(View.GONE);
                    activity.getBinding().createIconDot.setVisibility(View.GONE);
                    activity.getBinding().iconPackDot.setVisibility(View.GONE);
                    activity.getBinding().addTextDot.setVisibility(View.GONE);
                    activity.getBinding().downloadDot.setVisibility(View.GONE);
                }
            }

            break;
            default: {
                CreateNewCoverActivity activity = this.activity;
                // Highlights the background button and resets the sticker button, so background
                // shows as the active tab of the custom panel.
                activity.getBinding().customBackground.setBackgroundColor(activity.getResources().getColor(R.color.app_title));
                activity.getBinding().customSticker.setBackgroundColor(activity.getResources().getColor(R.color.white));
                activity.getBinding().customEmojiRecycler.setVisibility(View.GONE);
                // With no JPG files loaded, the notation text takes the place of the list. For
                // example, an empty jpgFiles shows no_background_found and hides cutomBGRecycler.
                if (activity.jpgFiles.size() == 0) {
                    activity.getBinding().customCreationNotation.setVisibility(View.VISIBLE);
                    activity.getBinding().customCreationNotation.setText(activity.getResources().getString(R.string.no_background_found));
                    activity.getBinding().cutomBGRecycler.setVisibility(View.GONE);
                } else {
                    activity.getBinding().cutomBGRecycler.setVisibility(View.VISIBLE);
                    activity.getBinding().customCreationNotation.setVisibility(View.GONE);
                }
            }

            break;
        }
    }
}
