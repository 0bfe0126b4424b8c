/*
 * Tap handler for the download screen. Kind 0 dismisses and goes back; any other kind saves the
 * cover edit layout and opens the preview screen on the saved result.
 */
package app.covers;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import app.export.CoverExporter;

import com.quaroren.insarthighlightcover.CoverDownload;
import com.quaroren.insarthighlightcover.CoverPreview;

import kotlin.jvm.internal.Intrinsics;

public final class CoverPreviewClickListener implements View.OnClickListener {
    public final int kind;
    public final CoverDownload target;

    /**
     * Kind is not range-checked: 0 selects dismiss-and-back, and every other value selects
     * save-and-preview.
     */
    public CoverPreviewClickListener(CoverDownload coverDownload, int i) {
        this.kind = i;
        this.target = coverDownload;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((CoverDownload) this.target).dismissAndGoBack(view);
                return;
            default:
                CoverDownload coverDownload = this.target;
                FrameLayout frameLayout = coverDownload.getBinding().coverEditLayout;
                Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.coverEditLayout");
                // The save runs first because its returned path is what the preview intent carries
                // under preview_path, alongside type Editor.
                String saveCoverAndGetPath = CoverExporter.saveCoverAndGetPath(coverDownload, frameLayout);
                Intent intent = new Intent(coverDownload, CoverPreview.class);
                intent.putExtra("preview_path", saveCoverAndGetPath);
                intent.putExtra("type", "Editor");
                coverDownload.startActivity(intent);
                return;
        }
    }
}
