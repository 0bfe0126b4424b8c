/*
 * Handles three kinds of click on the custom emoji editing screen, chosen by the mode given at
 * construction. Mode 0 builds and shows a save dialog and stores its views on the activity. Mode 1
 * steps the activity's CoverImageEditor one entry forward in its edit history. Any other mode
 * dismisses the activity's loadingDialog. The dialog built in mode 0 wires its dialog_deny button
 * to a mode-2 listener of this class, so mode 0 must run before that dismiss has a dialog to act
 * on. All state lives on the activity, which this listener reads and writes directly.
 */
package app.listeners;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.ads.AdManager;
import com.quaroren.insarthighlightcover.R;
import com.quaroren.insarthighlightcover.screens.CustomEmojiCreateActivity;
import kotlin.jvm.internal.Intrinsics;
import app.views.CoverImageEditor;

import java.util.ArrayList;

public final class CustomEmojiClickListener implements View.OnClickListener {
    /**
     * 0 opens the save dialog, 1 steps forward in history, and any other value dismisses the
     * dialog; the value is not range-checked.
     */
    public final int mode;
    public final CustomEmojiCreateActivity activity;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                CustomEmojiCreateActivity customEmojiCreateActivity = this.activity;
                // Each mode-0 click makes a new Dialog and overwrites loadingDialog, so a later
                // dismiss acts only on the newest one.
                customEmojiCreateActivity.loadingDialog = new Dialog(customEmojiCreateActivity, R.style.Theme_Dialog);
                Dialog dialog = customEmojiCreateActivity.loadingDialog;
                dialog.setContentView(R.layout.image_progress_dialog);
                Dialog titleDialog = customEmojiCreateActivity.loadingDialog;
                Intrinsics.checkNotNull(titleDialog);
                titleDialog.setTitle("Title...");
                Dialog cancelDialog = customEmojiCreateActivity.loadingDialog;
                Intrinsics.checkNotNull(cancelDialog);
                cancelDialog.setCancelable(false);
                Dialog denyDialog = customEmojiCreateActivity.loadingDialog;
                Intrinsics.checkNotNull(denyDialog);
                // The activity keeps the dialog_deny button as redoButton and dialog_allow as
                // undoButton; the listeners wired below follow these fields, not the view ids.
                customEmojiCreateActivity.redoButton = (Button) denyDialog.findViewById(R.id.dialog_deny);
                Dialog allowDialog = customEmojiCreateActivity.loadingDialog;
                Intrinsics.checkNotNull(allowDialog);
                customEmojiCreateActivity.undoButton = (Button) allowDialog.findViewById(R.id.dialog_allow);
                Dialog progressDialog = customEmojiCreateActivity.loadingDialog;
                Intrinsics.checkNotNull(progressDialog);
                ProgressBar progressBar = (ProgressBar) progressDialog.findViewById(R.id.progress_image);
                customEmojiCreateActivity.progressBar = progressBar;
                Intrinsics.checkNotNull(progressBar);
                // The progress bar is kept on the activity but starts hidden.
                progressBar.setVisibility(View.GONE);
                Dialog textDialog = customEmojiCreateActivity.loadingDialog;
                Intrinsics.checkNotNull(textDialog);
                customEmojiCreateActivity.titleText = (TextView) textDialog.findViewById(R.id.dialog_text);
                Dialog adDialog = customEmojiCreateActivity.loadingDialog;
                Intrinsics.checkNotNull(adDialog);
                FrameLayout frameLayout = (FrameLayout) adDialog.findViewById(R.id.nativeAd);
                Dialog sampleAdDialog = customEmojiCreateActivity.loadingDialog;
                Intrinsics.checkNotNull(sampleAdDialog);
                LinearLayout linearLayout = (LinearLayout) sampleAdDialog.findViewById(R.id.sampleNativeAd);
                // These checks throw if either ad container is missing from the layout, before the
                // native ad loader receives them.
                Intrinsics.checkNotNullExpressionValue(frameLayout, "fl_adplaceholder");
                Intrinsics.checkNotNullExpressionValue(linearLayout, "sampleNativeAd");
                AdManager.AdHelper.loadNativeAdInto(customEmojiCreateActivity, frameLayout, linearLayout, "Medium");
                TextView textView = customEmojiCreateActivity.titleText;
                Intrinsics.checkNotNull(textView);
                textView.setText(customEmojiCreateActivity.getResources().getString(R.string.ready_save_icon));
                TextView coloredText = customEmojiCreateActivity.titleText;
                Intrinsics.checkNotNull(coloredText);
                coloredText.setTextColor(Color.parseColor("#1ad900"));
                Button undoButton = customEmojiCreateActivity.undoButton;
                Intrinsics.checkNotNull(undoButton);
                // undoButton hands off to EmojiUndoSaveClickListener in its mode 1, while
                // redoButton gets mode 2 of this class, which falls to the default branch and
                // dismisses this dialog.
                undoButton.setOnClickListener(new EmojiUndoSaveClickListener(customEmojiCreateActivity, 1));
                Button redoButton = customEmojiCreateActivity.redoButton;
                Intrinsics.checkNotNull(redoButton);
                redoButton.setOnClickListener(new CustomEmojiClickListener(customEmojiCreateActivity, 2));
                Dialog shownDialog = customEmojiCreateActivity.loadingDialog;
                Intrinsics.checkNotNull(shownDialog);
                // Shown only after every view is found and every listener is set.
                shownDialog.show();
                return;
            }
            case 1: {
                CustomEmojiCreateActivity customEmojiCreateActivity = this.activity;
                CoverImageEditor coverImageEditor = customEmojiCreateActivity.emojiModel;
                Intrinsics.checkNotNull(coverImageEditor);
                // commit() runs on every click, even when there is no later entry to step to.
                coverImageEditor.commit();
                ArrayList<int[]> history = coverImageEditor.history;
                // Step forward one entry in the edit history, if there is one.
                if (history != null && history.size() > 0) {
                    // Something changes only when a later entry exists. With a history of 3
                    // entries and historyIndex 1, the index moves to 2. At index 2 the check 2 < 2
                    // fails and the view stays as it is.
                    if (coverImageEditor.historyIndex < coverImageEditor.history.size() - 1) {
                        int nextIndex = coverImageEditor.historyIndex + 1;
                        coverImageEditor.historyIndex = nextIndex;
                        // flippedFlags needs an entry at every history index. A true flag mirrors
                        // originalBitmap left to right with a -1 horizontal scale and refills
                        // originalPixels from the new bitmap, which must hold width × height ints.
                        if (coverImageEditor.flippedFlags.get(nextIndex).booleanValue()) {
                            Matrix matrix = new Matrix();
                            matrix.preScale(-1.0f, 1.0f);
                            Bitmap original = coverImageEditor.originalBitmap;
                            Bitmap flipped = Bitmap.createBitmap(original, 0, 0, original.getWidth(), coverImageEditor.originalBitmap.getHeight(), matrix, true);
                            coverImageEditor.originalBitmap = flipped;
                            flipped.getPixels(coverImageEditor.originalPixels, 0, flipped.getWidth(), 0, 0, coverImageEditor.originalBitmap.getWidth(), coverImageEditor.originalBitmap.getHeight());
                        }
                        Bitmap workBitmap = coverImageEditor.editedBitmap;
                        // The stored snapshot at the new index is copied over the full width ×
                        // height of editedBitmap, with width as the row stride, and invalidate
                        // then redraws the view.
                        int[] pixels = coverImageEditor.history.get(coverImageEditor.historyIndex);
                        int width = coverImageEditor.width;
                        workBitmap.setPixels(pixels, 0, width, 0, 0, width, coverImageEditor.height);
                        coverImageEditor.invalidate();
                    }
                    // Button states are refreshed on both paths, including when history is null or
                    // empty.
                    customEmojiCreateActivity.updatePreviousButton();
                    customEmojiCreateActivity.updateNextButton();
                    return;
                }
                customEmojiCreateActivity.updatePreviousButton();
                customEmojiCreateActivity.updateNextButton();
                return;
            }
            default: {
                CustomEmojiCreateActivity customEmojiCreateActivity = this.activity;
                // Reached by the mode-2 listener that mode 0 sets on redoButton; throws if no
                // dialog has been built yet.
                Dialog dialog = customEmojiCreateActivity.loadingDialog;
                Intrinsics.checkNotNull(dialog);
                dialog.dismiss();
                return;
            }
        }
    }

    public CustomEmojiClickListener(CustomEmojiCreateActivity customEmojiCreateActivity, int mode) {
        this.mode = mode;
        this.activity = customEmojiCreateActivity;
    }
}
