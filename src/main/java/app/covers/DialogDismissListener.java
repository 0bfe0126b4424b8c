/*
 * Holds the offline dialog and the context it was shown from, and acts only when clicked.
 */
package app.covers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

/** The OK of the splash screen's offline dialog: closes the dialog and the app with it. */
public final class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Context context;

    public DialogDismissListener(Dialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The context must be an Activity; the cast on the next line throws ClassCastException
        // otherwise.
        dialog.dismiss();
        ((Activity) context).finishAffinity();
    }
}
