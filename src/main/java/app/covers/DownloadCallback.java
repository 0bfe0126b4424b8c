/*
 * Finishes the action that waited on an interstitial ad. Kind 0 saves the download screen's cover
 * layout, shows a success toast and closes the download dialog; kinds 1 to 3 hand off to the
 * finishing method of their screen. Each constructor fixes kind and target together, so the cast
 * in each case matches.
 */
package app.covers;

import android.widget.FrameLayout;
import android.widget.Toast;

import app.ads.AdUnitIds;
import app.export.CoverExporter;

import com.quaroren.insarthighlightcover.CoverDownload;
import com.quaroren.insarthighlightcover.DownloadedCoversActivity;
import com.quaroren.insarthighlightcover.R;
import com.quaroren.insarthighlightcover.screens.CategoryActivity;
import com.quaroren.insarthighlightcover.screens.CropImage_Activity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Continuation handed to the interstitial helper. Kind picks the screen, and the cast in onAdFinished
 * relies on it. MultiClickListener kind 1 builds kind 0 for the download button.
 */
public final class DownloadCallback implements AdUnitIds.ActionCallback {
    public final int kind;
    public final Object target;

    @Override
    public final void onAdFinished() {
        // Kind is final and set only by the four constructors, so it stays in 0 to 3; kind 3 lands
        // in default.
        switch (this.kind) {
            case 0:
                CoverDownload coverDownload = (CoverDownload) this.target;
                FrameLayout frameLayout = coverDownload.getBinding().coverEditLayout;
                Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.coverEditLayout");
                // Saving comes before the toast and the dismiss, so the success message shows only
                // after saveCover returns. The dismissed dialog is the one that CoverClickListener
                // kind 0 shows.
                CoverExporter.saveCover(coverDownload, frameLayout);
                Toast.makeText(coverDownload, coverDownload.getResources().getString(R.string.download_successfully), Toast.LENGTH_SHORT).show();
                coverDownload.getDownloadDialog().dismiss();
                return;
            case 1:
                ((DownloadedCoversActivity) this.target).finishAfterAd();
                return;
            case 2:
                ((CategoryActivity) this.target).finishAndGoBack();
                return;
            default:
                ((CropImage_Activity) this.target).finishWithBack();
                return;
        }
    }

    public DownloadCallback(CoverDownload coverDownload) {
        this.kind = 0;
        this.target = coverDownload;
    }

    public DownloadCallback(DownloadedCoversActivity downloadedCoversActivity) {
        this.kind = 1;
        this.target = downloadedCoversActivity;
    }

    public DownloadCallback(CategoryActivity categoryActivity) {
        this.kind = 2;
        this.target = categoryActivity;
    }

    public DownloadCallback(CropImage_Activity cropImage_Activity) {
        this.kind = 3;
        this.target = cropImage_Activity;
    }
}
