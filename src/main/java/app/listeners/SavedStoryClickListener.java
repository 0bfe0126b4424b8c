/*
 * Handles two buttons of InstaStoryMySavedActivity, with the action fixed by the kind given at
 * construction. Any kind other than 0 dismisses the activity's deleteDialog, so that dialog must
 * exist before such a listener is clicked.
 */
package app.listeners;

import android.view.View;

import com.quaroren.insarthighlightcover.screens.InstaStoryMySavedActivity;

/**
 * Click listener for InstaStoryMySavedActivity: kind 0 goes back, any other kind
 * dismisses the delete dialog.
 */
public final class SavedStoryClickListener implements View.OnClickListener {
    public final int kind;
    public final InstaStoryMySavedActivity activity;

    public SavedStoryClickListener(InstaStoryMySavedActivity a, int kind) {
        this.activity = a;
        this.kind = kind;
    }

    @Override public void onClick(View v) {
        switch (kind) {
            case 0: {
                InstaStoryMySavedActivity activity = this.activity;
                // Hands off to the activity's own back handling, the same path the system back key
                // takes.
                activity.onBackPressed();
            }

            break;
            default: {
                InstaStoryMySavedActivity activity = this.activity;
                activity.deleteDialog.dismiss();
            }


            break;
        }
    }
}
