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
    /**
     * kind 0 closes, 1 toggles the background/sticker panel, and 2 loads a native ad and shows the
     * download dialog. kind 3 switches to the left tab; any other value switches to the sticker
     * tab.
     */
    public final int kind;
    public final CreateNewCoverActivity activity;

    public CreateCoverPanelClickListener(CreateNewCoverActivity a, int kind) {
        this.activity = a;
        this.kind = kind;
    }

    @Override public void onClick(View v) {
        switch (kind) {
            case 0:
                CreateNewCoverActivity.onCloseClicked(activity, v);
                break;
            case 1: {
                CreateNewCoverActivity activity = this.activity;

                // The panel's own visibility is the toggle state. Opening it always starts on the
                // background list, with the empty-state text when jpgFiles is empty.
                if (activity.getBinding().backgroundStickerPanel.getVisibility() == View.GONE) {
                    activity.getBinding().stickerList.setVisibility(View.GONE);
                    if (activity.jpgFiles.size() == 0) {
                        activity.getBinding().emptyText.setVisibility(View.VISIBLE);
                        activity.getBinding().emptyText.setText(activity.getResources().getString(R.string.no_background_found));
                        activity.getBinding().backgroundList.setVisibility(View.GONE);
                    } else {
                        activity.getBinding().backgroundList.setVisibility(View.VISIBLE);
                        activity.getBinding().emptyText.setVisibility(View.GONE);
                    }

                    activity.getBinding().toolPanel.setVisibility(View.GONE);
                    activity.getBinding().backgroundStickerLayout.setVisibility(View.VISIBLE);
                    activity.getBinding().togglePanelLayout.setVisibility(View.GONE);
                    activity.getBinding().bottomPanel.setVisibility(View.GONE);
                    activity.getBinding().backgroundStickerPanel.setVisibility(View.VISIBLE);
                    activity.getBinding().togglePanel.setVisibility(View.GONE);
                    activity.getBinding().sidePanel.setVisibility(View.GONE);
                    activity.getBinding().extraPanel.setVisibility(View.GONE);
                    // Tab listeners are attached again on every open. The background tab uses
                    // CreateCoverMenuClickListener's default branch (kind 3). The sticker tab uses
                    // this class's default branch (kind 4); kind 3 here would switch the left and
                    // right tabs instead.
                    activity.getBinding().backgroundTab.setOnClickListener(new CreateCoverMenuClickListener(activity, 3));
                    activity.getBinding().stickerTab.setOnClickListener(new CreateCoverPanelClickListener(activity, 4));
                } else {
                    activity.getBinding().togglePanelLayout.setVisibility(View.GONE);
                    activity.getBinding().toolPanel.setVisibility(View.GONE);
                    activity.getBinding().backgroundStickerLayout.setVisibility(View.GONE);
                    activity.getBinding().bottomPanel.setVisibility(View.GONE);
                    activity.getBinding().backgroundStickerPanel.setVisibility(View.GONE);
                    activity.getBinding().togglePanel.setVisibility(View.GONE);
                    activity.getBinding().sidePanel.setVisibility(View.GONE);
                    activity.getBinding().extraPanel.setVisibility(View.GONE);
                }
            }

            break;
            case 2: {
                CreateNewCoverActivity activity = this.activity;

                // The native ad load starts before the dialog is shown. "Medium" is passed through
                // unchanged.
                AdManager.AdHelper.loadNativeAdInto(activity, activity.nativeAdContainer,
                        activity.sampleNativeAdContainer, "Medium");
                activity.downloadDialog.show();
            }

            break;
            case 3: {
                CreateNewCoverActivity activity = this.activity;

                activity.getBinding().leftTab.setBackgroundColor(activity.getResources().getColor(R.color.app_title));
                activity.getBinding().rightTab.setBackgroundColor(activity.getResources().getColor(R.color.white));
                activity.getBinding().rightTabList.setVisibility(View.GONE);
                activity.getBinding().leftTabList.setVisibility(View.VISIBLE);
            }

            break;
            default: {
                CreateNewCoverActivity activity = this.activity;

                activity.getBinding().backgroundList.setVisibility(View.GONE);
                activity.getBinding().backgroundTab.setBackgroundColor(activity.getResources().getColor(R.color.white));
                activity.getBinding().stickerTab.setBackgroundColor(activity.getResources().getColor(R.color.app_title));
                // When pngFiles is empty, the empty-state message is shown instead of the sticker
                // list.
                if (activity.pngFiles.size() == 0) {
                    activity.getBinding().emptyText.setVisibility(View.VISIBLE);
                    activity.getBinding().emptyText.setText(activity.getResources().getString(R.string.no_sticker_found));
                    activity.getBinding().stickerList.setVisibility(View.GONE);
                } else {
                    activity.getBinding().stickerList.setVisibility(View.VISIBLE);
                    activity.getBinding().emptyText.setVisibility(View.GONE);
                }
            }


            break;
        }
    }
}
