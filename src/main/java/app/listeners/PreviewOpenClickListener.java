/*
 * Opens CoverPreview for one file path when clicked, passing the path as the "preview_path" extra
 * and the fixed type "Downloaded". The path is captured at construction, so each listener instance
 * always opens the same file.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.quaroren.insarthighlightcover.CoverPreview;
import com.quaroren.insarthighlightcover.screens.StatusFullPreview;

/**
 * Opens CoverPreview for a downloaded file from StatusFullPreview.
 */
public final class PreviewOpenClickListener implements View.OnClickListener {
    public final StatusFullPreview activity;
    public final String path;

    public PreviewOpenClickListener(StatusFullPreview a, String path) {
        this.activity = a;
        this.path = path;
    }

    @Override public void onClick(View v) {
        StatusFullPreview activity = this.activity;
        String path = this.path;
        activity.startActivity(new Intent(activity, CoverPreview.class)
                .putExtra("preview_path", path)
                .putExtra("type", "Downloaded"));
    }
}
