/*
 * Tap handler for the download screen: kind 0 dismisses the screen's dialog, and every other kind
 * value passes the tapped view to goBack.
 */
package app.covers;

import android.view.View;

import com.quaroren.insarthighlightcover.CoverDownload;

public final class CoverDownloadClickListener implements View.OnClickListener {
    public final int kind;
    public final CoverDownload target;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                CoverDownload coverDownload = this.target;
                coverDownload.getDialog().dismiss();
                return;
            default:
                ((CoverDownload) this.target).goBack(view);
                return;
        }
    }

    /**
     * Kind is stored unchecked, so any value other than 0 means go back.
     */
    public CoverDownloadClickListener(CoverDownload coverDownload, int i) {
        this.kind = i;
        this.target = coverDownload;
    }
}
