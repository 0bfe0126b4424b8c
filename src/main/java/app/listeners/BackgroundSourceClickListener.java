/*
 * Handles the taps of the custom backgrounds screen's image source flow, with one class doing one
 * of three jobs picked by the variant given at construction. Variant 0 builds and shows a dialog
 * and stores it in the screen's deleteDialog field. In that dialog, the select picture row gets a
 * variant 1 instance of this class and the take picture row gets a BackgroundScreenClickListener.
 * Variant 1 opens the gallery picker and then closes that dialog, and other variants only close
 * it, so both depend on variant 0 having set deleteDialog first.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.ads.AdManager;

import com.quaroren.insarthighlightcover.R;
import com.quaroren.insarthighlightcover.screens.CustomBackgroundsScreen;

public final class BackgroundSourceClickListener implements View.OnClickListener {
    // 0 opens the image source dialog, 1 picks an image from the gallery, anything else closes the dialog
    public final int variant;
    public final CustomBackgroundsScreen screen;

    public BackgroundSourceClickListener(CustomBackgroundsScreen customBackgroundsScreen, int i) {
        this.variant = i;
        this.screen = customBackgroundsScreen;
    }

    @Override
    public final void onClick(View view) {
        int i = this.variant;
        CustomBackgroundsScreen customBackgroundsScreen = this.screen;
        switch (i) {
            case 0:
                // The dialog goes into the screen's shared field, so every later dismiss call,
                // here or in other listeners that read deleteDialog, acts on this newest dialog.
                customBackgroundsScreen.deleteDialog = new Dialog(customBackgroundsScreen, R.style.Theme_Dialog);
                customBackgroundsScreen.deleteDialog.setContentView(R.layout.dialog_select_image_capture);
                customBackgroundsScreen.deleteDialog.setTitle("Title...");
                // These lookups only find views after setContentView has inflated the dialog
                // layout above.
                LinearLayout selectPicture = (LinearLayout) customBackgroundsScreen.deleteDialog.findViewById(R.id.select_picture);
                LinearLayout takePicture = (LinearLayout) customBackgroundsScreen.deleteDialog.findViewById(R.id.take_picture);
                FrameLayout nativeAd = (FrameLayout) customBackgroundsScreen.deleteDialog.findViewById(R.id.nativeAd);
                LinearLayout sampleNativeAd = (LinearLayout) customBackgroundsScreen.deleteDialog.findViewById(R.id.sampleNativeAd);
                // Fills the dialog's ad container with a small native ad, using the two views just
                // found.
                AdManager.AdHelper.loadNativeAdInto(customBackgroundsScreen, nativeAd, sampleNativeAd, "Small");
                selectPicture.setOnClickListener(new BackgroundSourceClickListener(customBackgroundsScreen, 1));
                takePicture.setOnClickListener(new BackgroundScreenClickListener(customBackgroundsScreen, 1));
                customBackgroundsScreen.deleteDialog.show();
                return;
            case 1:
                Intent intent = new Intent("android.intent.action.PICK");
                intent.setType("image/*");
                // The picked image comes back to the screen's activity result callback tagged with
                // request code 1, and the dialog is dismissed right after launch so it is gone
                // when the user returns.
                customBackgroundsScreen.startActivityForResult(intent, 1);
                customBackgroundsScreen.deleteDialog.dismiss();
                return;
            default:
                customBackgroundsScreen.deleteDialog.dismiss();
                return;
        }
    }
}
