/*
 * Holds the activity and a kind tag set when the listener is made; each click runs the action for
 * that tag.
 */
package app.covers;

import android.view.View;

import com.quaroren.insarthighlightcover.DownloadedCoversActivity;

/**
 * Click listener for DownloadedCoversActivity: kind 0 goes back, any other kind dismisses the
 * delete dialog.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final DownloadedCoversActivity activity;
    public final int kind;

    public ActivityClickListener(DownloadedCoversActivity downloadedCoversActivity, int kind) {
        this.activity = downloadedCoversActivity;
        this.kind = kind;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (kind == 0) {
            activity.onBackPressed();
        } else {
            // deleteDialog is read at click time, so it must already hold a dialog when this
            // listener is clicked.
            activity.deleteDialog.dismiss();
        }
    }
}
