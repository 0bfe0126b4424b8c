/*
 * Opens the full status preview from the cover preview screen, passing the stored path as
 * status_path and type Editor.
 */
package app.covers;

import android.content.Intent;
import android.view.View;

import com.quaroren.insarthighlightcover.CoverPreview;
import com.quaroren.insarthighlightcover.screens.StatusFullPreview;

public final class StatusClickListener implements View.OnClickListener {
    public final CoverPreview activity;
    public final String path;

    /**
     * The path is kept as given and not checked, so a null path is passed on as the extra
     * unchanged.
     */
    public StatusClickListener(CoverPreview coverPreview, String str) {
        this.activity = coverPreview;
        this.path = str;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CoverPreview coverPreview = this.activity;
        String str = this.path;
        Intent intent = new Intent(coverPreview, StatusFullPreview.class);
        intent.putExtra("status_path", str);
        intent.putExtra("type", "Editor");
        coverPreview.startActivity(intent);
    }
}
