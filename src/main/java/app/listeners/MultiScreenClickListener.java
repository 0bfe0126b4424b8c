/*
 * Serves as one click listener for several screens. The constructor overload that is picked fixes
 * both a mode and the object the click acts on, and onClick casts that object back according to
 * the mode. The modes cover going back, cancelling a dialog, rotating the crop image, stepping a
 * story editor forward in its edit history, opening the cover fragment, handling a back button and
 * opening the app's store page.
 */
package app.listeners;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

import app.ads.ActivityLinks;
import com.quaroren.insarthighlightcover.screens.CategoryActivity;
import com.quaroren.insarthighlightcover.screens.CropImage_Activity;
import com.quaroren.insarthighlightcover.screens.CustomEmojiCreateStoryActivity;
import com.quaroren.insarthighlightcover.screens.HomeFragment;
import com.quaroren.insarthighlightcover.screens.InstaStoryListActivity;
import com.quaroren.insarthighlightcover.screens.InstaStoryMySavedActivity;
import kotlin.jvm.internal.Intrinsics;
import app.views.CoverImageEditor;

import java.util.ArrayList;

public final class MultiScreenClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * Held as Object; its real class is fixed by the constructor, so each cast in onClick holds as
     * long as mode and target are set together.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        // Mode 6, set only by the InstaStoryMySavedActivity constructor, is the one that reaches
        // default.
        switch (this.mode) {
            case 0:
                CategoryActivity categoryActivity = (CategoryActivity) this.target;
                categoryActivity.onBackPressed();
                return;
            case 1:
                Dialog dialog = (Dialog) this.target;
                dialog.cancel();
                return;
            case 2:
                CropImage_Activity cropImageActivity = (CropImage_Activity) this.target;
                // Passes a fixed 90-degree rotation to the crop view on every click.
                cropImageActivity.getBinding().cropImage.rotateImage(90);
                return;
            case 3:
                CustomEmojiCreateStoryActivity customEmojiCreateStoryActivity = (CustomEmojiCreateStoryActivity) this.target;
                CoverImageEditor drawingView = customEmojiCreateStoryActivity.storyEmojiModel;
                Intrinsics.checkNotNull(drawingView);
                // Works like the forward step on the custom emoji screen but on storyEmojiModel.
                // It commits first, then moves historyIndex up by one only if a later snapshot
                // exists, mirroring originalBitmap when that entry's flippedFlags value is true.
                drawingView.commit();
                ArrayList<int[]> history = drawingView.history;
                // Step forward one entry in the edit history, if there is one.
                if (history != null && history.size() > 0) {
                    if (drawingView.historyIndex < drawingView.history.size() - 1) {
                        int nextIndex = drawingView.historyIndex + 1;
                        drawingView.historyIndex = nextIndex;
                        if (drawingView.flippedFlags.get(nextIndex).booleanValue()) {
                            Matrix matrix = new Matrix();
                            matrix.preScale(-1.0f, 1.0f);
                            Bitmap original = drawingView.originalBitmap;
                            Bitmap flipped = Bitmap.createBitmap(original, 0, 0, original.getWidth(), drawingView.originalBitmap.getHeight(), matrix, true);
                            drawingView.originalBitmap = flipped;
                            // originalPixels is refilled from the flipped bitmap, so it must hold
                            // at least width × height values.
                            flipped.getPixels(drawingView.originalPixels, 0, flipped.getWidth(), 0, 0, drawingView.originalBitmap.getWidth(), drawingView.originalBitmap.getHeight());
                        }
                        Bitmap workBitmap = drawingView.editedBitmap;
                        int[] pixels = drawingView.history.get(drawingView.historyIndex);
                        int width = drawingView.width;
                        // Copies the snapshot at the new index into editedBitmap, with width as
                        // both the row stride and the copy width, then redraws.
                        workBitmap.setPixels(pixels, 0, width, 0, 0, width, drawingView.height);
                        drawingView.invalidate();
                    }
                    customEmojiCreateStoryActivity.updatePreviousButton();
                    customEmojiCreateStoryActivity.updateNextButton();
                    return;
                }
                // Button states are refreshed even when history is null or empty.
                customEmojiCreateStoryActivity.updatePreviousButton();
                customEmojiCreateStoryActivity.updateNextButton();
                return;
            case 4:
                ((HomeFragment) this.target).openCoverFragment(view);
                return;
            case 5:
                ((InstaStoryListActivity) this.target).onBackButtonClick(view);
                return;
            default:
                InstaStoryMySavedActivity instaStoryMySavedActivity = (InstaStoryMySavedActivity) this.target;
                // The store link is built at runtime from this app's own package name.
                ActivityLinks.openUrl(instaStoryMySavedActivity, "market://details?id=" + instaStoryMySavedActivity.getPackageName());
                return;
        }
    }

    /**
     * Overloads are chosen by argument type at compile time, so each target class always maps to
     * the same mode; no constructor takes a mode as a parameter.
     */
    public MultiScreenClickListener(Dialog dialog) {
        this.mode = 1;
        this.target = dialog;
    }

    public MultiScreenClickListener(CategoryActivity categoryActivity) {
        this.mode = 0;
        this.target = categoryActivity;
    }

    public MultiScreenClickListener(CropImage_Activity cropImageActivity) {
        this.mode = 2;
        this.target = cropImageActivity;
    }

    public MultiScreenClickListener(CustomEmojiCreateStoryActivity customEmojiCreateStoryActivity) {
        this.mode = 3;
        this.target = customEmojiCreateStoryActivity;
    }

    public MultiScreenClickListener(HomeFragment homeFragment) {
        this.mode = 4;
        this.target = homeFragment;
    }

    public MultiScreenClickListener(InstaStoryListActivity instaStoryListActivity) {
        this.mode = 5;
        this.target = instaStoryListActivity;
    }

    public MultiScreenClickListener(InstaStoryMySavedActivity instaStoryMySavedActivity) {
        this.mode = 6;
        this.target = instaStoryMySavedActivity;
    }
}
