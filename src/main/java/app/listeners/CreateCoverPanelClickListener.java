/*
 * Handles clicks on CreateNewCoverActivity's panels, and the kind given at construction picks one
 * of five actions. Kind 0 hands closing to the activity, 1 toggles the custom creation panel, and
 * 2 loads a native ad and shows the download dialog. Kind 3 switches the main panel to its image
 * list, and any other value switches the custom panel to stickers. When case 1 opens the panel, it
 * also gives the custom panel's background and sticker buttons their handlers. Those are this
 * class with kind 4 and CreateCoverMenuClickListener with kind 3.
 */
package app.listeners;

import android.view.View;

import com.quaroren.insarthighlightcover.R;
import com.quaroren.insarthighlightcover.screens.CreateNewCoverActivity;

import app.ads.AdManager;

/**
 * Click listener for the CreateNewCoverActivity panels; {@code kind} selects the
 * action: close, background/sticker panel toggle, download dialog or tab switching.
 */
public final class CreateCoverPanelClickListener implements View.OnClickListener {
    public final int kind;
    public final CreateNewCoverActivity activity;

    public CreateCoverPanelClickListener(CreateNewCoverActivity a, int kind) {
        this.activity = a;
        this.kind = kind;
    }

    @Override public void onClick(View v) {
        switch (kind) {
            case 0:
                // Case 0 keeps no local state and passes the clicked view straight to
                // onCloseClicked.
                activity.onCloseClicked(v);
                break;
            case 1: {
                CreateNewCoverActivity activity = this.activity;
                // createIconDot works as the open flag, and GONE means closed, so this branch
                // opens the custom panel. It first chooses between the background list and the
                // empty-state notation from jpgFiles, so the panel opens showing backgrounds.
                // Unlike the background tab itself, it does not change the two buttons' colors.
                if (activity.getBinding().createIconDot.getVisibility() == View.GONE) {
                    activity.getBinding().customEmojiRecycler.setVisibility(View.GONE);
                    if (activity.jpgFiles.size() == 0) {
                        activity.getBinding().customCreationNotation.setVisibility(View.VISIBLE);
                        activity.getBinding().customCreationNotation.setText(activity.getResources().getString(R.string.no_background_found));
                        activity.getBinding().cutomBGRecycler.setVisibility(View.GONE);
                    } else {
                        activity.getBinding().cutomBGRecycler.setVisibility(View.VISIBLE);
                        activity.getBinding().customCreationNotation.setVisibility(View.GONE);
                    }

                    activity.getBinding().bgLayout.setVisibility(View.GONE);
                    activity.getBinding().customCreationLayout.setVisibility(View.VISIBLE);
                    activity.getBinding().recyclerEmoji.setVisibility(View.GONE);
                    activity.getBinding().backgroundDot.setVisibility(View.GONE);
                    activity.getBinding().createIconDot.setVisibility(View.VISIBLE);
                    activity.getBinding().iconPackDot.setVisibility(View.GONE);
                    activity.getBinding().addTextDot.setVisibility(View.GONE);
                    activity.getBinding().downloadDot.setVisibility(View.GONE);
                    // New listeners are created each time the panel opens, replacing the ones set
                    // before. Kind 3 sends background clicks to the menu listener's default
                    // branch, and kind 4 sends sticker clicks to this class's default branch.
                    activity.getBinding().customBackground.setOnClickListener(new CreateCoverMenuClickListener(activity, 3));
                    activity.getBinding().customSticker.setOnClickListener(new CreateCoverPanelClickListener(activity, 4));
                } else {
                    // Closing hides every panel and dot, including customCreationLayout, but the
                    // button listeners set above stay in place.
                    activity.getBinding().recyclerEmoji.setVisibility(View.GONE);
                    activity.getBinding().bgLayout.setVisibility(View.GONE);
                    activity.getBinding().customCreationLayout.setVisibility(View.GONE);
                    activity.getBinding().backgroundDot.setVisibility(View.GONE);
                    activity.getBinding().createIconDot.setVisibility(View.GONE);
                    activity.getBinding().iconPackDot.setVisibility(View.GONE);
                    activity.getBinding().addTextDot.setVisibility(View.GONE);
                    activity.getBinding().downloadDot.setVisibility(View.GONE);
                }
            }

            break;
            case 2: {
                CreateNewCoverActivity activity = this.activity;
                // The native ad request starts before the dialog is shown. The "Medium" string is
                // passed to AdManager as it is.
                AdManager.AdHelper.loadNativeAdInto(activity, activity.nativeAdContainer,
                        activity.sampleNativeAdContainer, "Medium");
                activity.downloadDialog.show();
            }

            break;
            case 3: {
                CreateNewCoverActivity activity = this.activity;
                // Marks background as the active tab and shows recyclerView in place of
                // colorRecyclerView. Both views are set on every click, so repeated clicks leave
                // the same state.
                activity.getBinding().background.setBackgroundColor(activity.getResources().getColor(R.color.app_title));
                activity.getBinding().colorPallete.setBackgroundColor(activity.getResources().getColor(R.color.white));
                activity.getBinding().colorRecyclerView.setVisibility(View.GONE);
                activity.getBinding().recyclerView.setVisibility(View.VISIBLE);
            }

            break;
            default: {
                CreateNewCoverActivity activity = this.activity;
                // Mirrors CreateCoverMenuClickListener's default branch. It hides the background
                // list and moves the highlight to the sticker button, then chooses between the
                // sticker list and the notation from pngFiles.
                activity.getBinding().cutomBGRecycler.setVisibility(View.GONE);
                activity.getBinding().customBackground.setBackgroundColor(activity.getResources().getColor(R.color.white));
                activity.getBinding().customSticker.setBackgroundColor(activity.getResources().getColor(R.color.app_title));
                // For example, an empty pngFiles shows no_sticker_found in place of
                // customEmojiRecycler.
                if (activity.pngFiles.size() == 0) {
                    activity.getBinding().customCreationNotation.setVisibility(View.VISIBLE);
                    activity.getBinding().customCreationNotation.setText(activity.getResources().getString(R.string.no_sticker_found));
                    activity.getBinding().customEmojiRecycler.setVisibility(View.GONE);
                } else {
                    activity.getBinding().customEmojiRecycler.setVisibility(View.VISIBLE);
                    activity.getBinding().customCreationNotation.setVisibility(View.GONE);
                }
            }


            break;
        }
    }
}
