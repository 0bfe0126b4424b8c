/*
 * Routes a tap to one of two actions fixed at construction. Kind 0 belongs to the download screen:
 * it loads a medium native ad into the given frame and linear layouts, then shows that screen's
 * download dialog. Kind 1 belongs to a catalog item: unless the cover's title is "Editor", it
 * opens the download screen with the cover URL as an extra.
 */
package app.covers;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.adapters.CatalogCoverAdapter;
import app.ads.AdManager;

import com.quaroren.insarthighlightcover.CoverDownload;
import com.quaroren.insarthighlightcover.feeddata.Covers;

import kotlin.jvm.internal.Intrinsics;

/**
 * The three Object slots hold different types per kind. Kind 0 holds CoverDownload, FrameLayout
 * and LinearLayout; kind 1 holds Covers, CatalogCoverAdapter and the cover URL. onClick casts them
 * back, so constructors and cases must agree.
 */
public final class CoverClickListener implements View.OnClickListener {
    public final Object first;
    public final int kind;
    public final Object second;
    public final Object third;

    public CoverClickListener(CoverDownload coverDownload, FrameLayout frameLayout, LinearLayout linearLayout) {
        this.kind = 0;
        this.first = coverDownload;
        this.second = frameLayout;
        this.third = linearLayout;
    }

    public CoverClickListener(Covers covers, CatalogCoverAdapter catalogCoverAdapter, String str) {
        this.kind = 1;
        this.first = covers;
        this.second = catalogCoverAdapter;
        this.third = str;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 and 1 are set by the constructors, and kind 1 is served by the default branch.
        switch (this.kind) {
            case 0:
                CoverDownload coverDownload = (CoverDownload) this.first;
                FrameLayout frameLayout = (FrameLayout) this.second;
                // Throws at once with the given name if the frame slot is null, before any ad work
                // starts.
                Intrinsics.checkNotNullExpressionValue(frameLayout, "nativeAdLayout");
                LinearLayout linearLayout = (LinearLayout) this.third;
                Intrinsics.checkNotNullExpressionValue(linearLayout, "sampleNativeAd2");
                AdManager.AdHelper.loadNativeAdInto(coverDownload, frameLayout, linearLayout, "Medium");
                coverDownload.getDownloadDialog().show();
                return;
            default:
                Covers covers = (Covers) this.first;
                CatalogCoverAdapter catalogCoverAdapter = (CatalogCoverAdapter) this.second;
                String str = (String) this.third;
                // equals is called on the literal, so a null title does not throw and counts as
                // not Editor, which opens the screen. Only an exact "Editor" title makes the tap
                // do nothing.
                if (!"Editor".equals(covers.getCover_title())) {
                    Intent intent = new Intent(catalogCoverAdapter.context, CoverDownload.class);
                    Log.e("url", str);
                    intent.putExtra("cover_url", str);
                    // Starts from the adapter's context, not from the clicked view.
                    catalogCoverAdapter.context.startActivity(intent);
                    return;
                }
                return;
        }
    }
}
