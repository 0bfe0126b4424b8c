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
     * kind 0 starts a rewarded ad, 1 removes the last text entry, and 2 toggles the panel. Any
     * other value selects the background tab; CreateCoverPanelClickListener installs this listener
     * with 3.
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

                AdManager.AdHelper.loadRewardedAd(activity, new EditCallback(activity));
            }

            break;
            case 1: {
                CreateNewCoverActivity activity = this.activity;

                ICanViewShorter shorter = activity.getBinding().shorterView;
                // On an empty list, size() - 1 is -1 and remove throws. The exception is
                // swallowed, so the view is still hidden and the toast still shows.
                try {
                    // drop the most recently added entry and redraw
                    ArrayList<?> textPoints = shorter.textPoints;
                    textPoints.remove(textPoints.size() - 1);
                    shorter.invalidate();
                } catch (Exception e) {
                    // nothing left to remove
                }
                // Hidden and announced even when nothing was removed.
                activity.getBinding().shorterView.setVisibility(View.GONE);
                Toast.makeText(activity, activity.getResources().getString(R.string.text_removed), Toast.LENGTH_SHORT).show();
            }

            break;
            case 2: {
                CreateNewCoverActivity activity = this.activity;

                // togglePanel's own visibility is the toggle state. When it is GONE the toggle
                // panel opens; otherwise every listed panel is hidden.
                if (activity.getBinding().togglePanel.getVisibility() == View.GONE) {
                    activity.getBinding().toolPanel.setVisibility(View.GONE);
                    activity.getBinding().backgroundStickerLayout.setVisibility(View.GONE);
                    activity.getBinding().togglePanelLayout.setVisibility(View.VISIBLE);
                    activity.getBinding().bottomPanel.setVisibility(View.GONE);
                    activity.getBinding().backgroundStickerPanel.setVisibility(View.GONE);
                    activity.getBinding().togglePanel.setVisibility(View.VISIBLE);
                    activity.getBinding().sidePanel.setVisibility(View.GONE);
                    activity.getBinding().extraPanel.setVisibility(View.GONE);
                } else {
                    activity.getBinding().togglePanelLayout.setVisibility(View.GONE);
                    activity.getBinding().toolPanel.setVisibility(View.GONE);
                    activity.getBinding().bottomPanel.setVisibility(View.GONE);
                    activity.getBinding().backgroundStickerPanel.setVisibility(View.GONE);
                    activity.getBinding().togglePanel.setVisibility(View.GONE);
                    activity.getBinding().sidePanel.setVisibility(View.GONE);
                    activity.getBinding().extraPanel.setVisibility(View.GONE);
                }
            }

            break;
            default: {
                CreateNewCoverActivity activity = this.activity;

                activity.getBinding().backgroundTab.setBackgroundColor(activity.getResources().getColor(R.color.app_title));
                activity.getBinding().stickerTab.setBackgroundColor(activity.getResources().getColor(R.color.white));
                activity.getBinding().stickerList.setVisibility(View.GONE);
                // When jpgFiles is empty, the empty-state message is shown instead of the
                // background list.
                if (activity.jpgFiles.size() == 0) {
                    activity.getBinding().emptyText.setVisibility(View.VISIBLE);
                    activity.getBinding().emptyText.setText(activity.getResources().getString(R.string.no_background_found));
                    activity.getBinding().backgroundList.setVisibility(View.GONE);
                } else {
                    activity.getBinding().backgroundList.setVisibility(View.VISIBLE);
                    activity.getBinding().emptyText.setVisibility(View.GONE);
                }
            }

            break;
        }
    }
}
