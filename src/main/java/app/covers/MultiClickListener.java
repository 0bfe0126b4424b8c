/*
 * Serves seven unrelated taps through one class, with the constructor choosing the kind and the
 * target that onClick casts back to. The cases cover going back from a category screen, putting
 * the cover download behind an interstitial ad, deleting the selected downloaded covers, saving a
 * crop in one of three ways by crop type, forwarding a home-screen tap, opening the watermark
 * choice dialog on the story screen, and cancelling a dialog. Where an ad may show, the next step
 * goes to a callback that runs after it; elsewhere the step runs at once.
 */
package app.covers;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.ads.AdManager;
import app.listeners.BottomSheetClickListener;
import app.listeners.CropSaveCallback;

import com.quaroren.insarthighlightcover.CategoryExpandActivity;
import com.quaroren.insarthighlightcover.CoverDownload;
import com.quaroren.insarthighlightcover.DownloadedCoversActivity;
import com.quaroren.insarthighlightcover.MainActivity;
import com.quaroren.insarthighlightcover.R;
import com.quaroren.insarthighlightcover.screens.CropImage_Activity;
import com.quaroren.insarthighlightcover.screens.CustomEmojiCreateActivity;
import com.quaroren.insarthighlightcover.screens.CustomEmojiCreateStoryActivity;
import com.quaroren.insarthighlightcover.screens.HomeFragment;
import com.quaroren.insarthighlightcover.screens.InstaStoryActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class MultiClickListener implements View.OnClickListener {
    /**
     * Set only by the constructors: 0 to 5 by screen type, and 6 for a plain Dialog, which the
     * default branch handles.
     */
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                CategoryExpandActivity categoryExpandActivity = (CategoryExpandActivity) this.target;
                categoryExpandActivity.onBackPressed();
                break;
            case 1:
                CoverDownload coverDownload = (CoverDownload) this.target;
                // The download waits for the ad. Once the ad is done, DownloadCallback kind 0
                // saves the cover, shows the toast and closes the dialog.
                AdManager.AdHelper.showInterstitialAd(coverDownload, new DownloadCallback(coverDownload));
                break;
            case 2:
                DownloadedCoversActivity downloadedCoversActivity = (DownloadedCoversActivity) this.target;
                // multiselectList holds adapter positions taken before any removal and is
                // rewritten in place. Example with [2, 5, 3]: the first pass lowers 5 to 4 and 3
                // to 2 and removes 2; the second removes 4, the item first at 5; the third removes
                // 2, the item first at 3. Equal entries are not lowered, so a position listed
                // twice removes two adjacent items.
                int i = 0;
                while (i < downloadedCoversActivity.multiselectList.size()) {
                    int i2 = i + 1;
                    // Shift later selected positions down to account for the item removed before them
                    for (int i3 = i2; i3 < downloadedCoversActivity.multiselectList.size(); i3++) {
                        if (downloadedCoversActivity.multiselectList.get(i).intValue() < downloadedCoversActivity.multiselectList.get(i3).intValue()) {
                            ArrayList<Integer> arrayList = downloadedCoversActivity.multiselectList;
                            arrayList.set(i3, Integer.valueOf(arrayList.get(i3).intValue() - 1));
                        }
                    }
                    downloadedCoversActivity.adapter.removeItem(downloadedCoversActivity.multiselectList.get(i).intValue());
                    i = i2;
                }
                downloadedCoversActivity.adapter.notifyDataSetChanged();
                downloadedCoversActivity.adapter.getItemCount();
                downloadedCoversActivity.adapter.notifyDataSetChanged();
                // Ends the selection mode, then closes the delete confirmation dialog; both must
                // be non-null here.
                downloadedCoversActivity.actionMode.finish();
                downloadedCoversActivity.deleteDialog.dismiss();
                break;
            case 3:
                CropImage_Activity cropImage_Activity = (CropImage_Activity) this.target;
                // Taken once for the StickerIcon and Background branches; the third branch crops
                // again.
                Bitmap croppedImage = cropImage_Activity.getBinding().cropImage.getCroppedImage();
                if ("StickerIcon".equals(cropImage_Activity.cropType)) {
                    Intrinsics.checkNotNullExpressionValue(croppedImage, "croppedImage");
                    int width = croppedImage.getWidth();
                    int height = croppedImage.getHeight();
                    // ARGB_8888 gives the output an alpha channel, so pixels outside the shape
                    // stay transparent, and PNG keeps that alpha when saved.
                    Bitmap createBitmap = Bitmap.createBitmap(croppedImage.getWidth(), croppedImage.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(createBitmap);
                    Paint paint = new Paint();
                    paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                    // Radii of half the width and half the height turn the rounded rect into an
                    // ellipse that fills the bitmap. A 200 by 100 crop gets radii 100 and 50, an
                    // oval, and a square crop gets a circle. Integer division drops the half pixel
                    // for odd sizes.
                    canvas.drawRoundRect(new RectF(new Rect(0, 0, width, height)), width / 2, height / 2, paint);
                    Paint paint2 = new Paint();
                    // SRC_ATOP draws the crop only where the ellipse is already opaque, so the
                    // corners outside it are left transparent.
                    paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
                    canvas.drawBitmap(croppedImage, 0.0f, 0.0f, paint2);
                    Intrinsics.checkNotNullExpressionValue(createBitmap, "output");
                    cropImage_Activity.saveBitmap(createBitmap, Bitmap.CompressFormat.PNG);
                    // ad_counter is only read and reset here. Once it is above 3 the ad shows, and
                    // NavigationCallback kind 1 then opens the same emoji screen that the else
                    // branch opens directly.
                    if (MainActivity.ad_counter > 3) {
                        MainActivity.ad_counter = 0;
                        AdManager.AdHelper.showInterstitialAd(cropImage_Activity, new NavigationCallback(cropImage_Activity));
                        break;
                    } else {
                        cropImage_Activity.startActivity(new Intent(cropImage_Activity, CustomEmojiCreateActivity.class));
                        cropImage_Activity.finish();
                        break;
                    }
                } else if ("Background".equals(cropImage_Activity.cropType)) {
                    if (MainActivity.ad_counter > 3) {
                        MainActivity.ad_counter = 0;
                        // On this path nothing is saved here, and the cropped bitmap goes to
                        // CropSaveCallback for after the ad. The toast, save and finish run
                        // directly only when no ad is due.
                        AdManager.AdHelper.showInterstitialAd(cropImage_Activity, new CropSaveCallback(cropImage_Activity, croppedImage));
                        break;
                    } else {
                        Toast.makeText(cropImage_Activity, cropImage_Activity.getResources().getString(R.string.background_saved), Toast.LENGTH_SHORT).show();
                        Intrinsics.checkNotNullExpressionValue(croppedImage, "croppedImage");
                        cropImage_Activity.saveBitmap(croppedImage, Bitmap.CompressFormat.PNG);
                        cropImage_Activity.finish();
                        break;
                    }
                } else {
                    Bitmap croppedImage2 = cropImage_Activity.getBinding().cropImage.getCroppedImage();
                    Intrinsics.checkNotNullExpressionValue(croppedImage2, "croppedImage2");
                    cropImage_Activity.saveBitmap(croppedImage2, Bitmap.CompressFormat.PNG);
                    Intent intent = new Intent(cropImage_Activity, CustomEmojiCreateStoryActivity.class);
                    // FLAG_ACTIVITY_FORWARD_RESULT passes this screen's result target on to the
                    // new screen, so finishing right after does not cut the result chain.
                    intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                    intent.putExtra("req_code", 0);
                    cropImage_Activity.startActivity(intent);
                    cropImage_Activity.finish();
                    break;
                }
            // Every branch of case 3 ends in break, so nothing falls through into this case.
            case 4:
                ((HomeFragment) this.target).onViewClicked(view);
                break;
            case 5:
                InstaStoryActivity instaStoryActivity = (InstaStoryActivity) this.target;
                instaStoryActivity.getApplicationContext();
                FrameLayout frameLayout = instaStoryActivity.contentLayout;
                AlertDialog.Builder builder = new AlertDialog.Builder(instaStoryActivity);
                // Inflated with attachToRoot false: the parent only supplies layout parameters,
                // and the view is attached through the dialog.
                View inflate = LayoutInflater.from(instaStoryActivity.getApplicationContext()).inflate(R.layout.watermark_dialog, (ViewGroup) instaStoryActivity.findViewById(16908290), false);
                TextView textView = (TextView) inflate.findViewById(R.id.withWMText);
                TextView textView2 = (TextView) inflate.findViewById(R.id.withoutText);
                FrameLayout frameLayout2 = (FrameLayout) inflate.findViewById(R.id.nativeAd);
                LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.sampleNativeAd);
                Intrinsics.checkNotNullExpressionValue(frameLayout2, "nativeAd");
                Intrinsics.checkNotNullExpressionValue(linearLayout, "sampleNativeAd");
                // The native ad is requested into the dialog's own views before the dialog is
                // built and shown.
                AdManager.AdHelper.loadNativeAdInto(instaStoryActivity, frameLayout2, linearLayout, "Medium");
                builder.setView(inflate);
                AlertDialog dialog = builder.create();
                dialog.show();
                // Both listeners receive the dialog and the story content layout; mode 0 is bound
                // to withWMText and mode 1 to withoutText.
                textView.setOnClickListener(new BottomSheetClickListener(instaStoryActivity, frameLayout, dialog, 0));
                textView2.setOnClickListener(new BottomSheetClickListener(instaStoryActivity, frameLayout, dialog, 1));
                break;
            default:
                // cancel, unlike dismiss, also notifies any cancel listener set on the dialog.
                Dialog cancelDialog = (Dialog) this.target;
                cancelDialog.cancel();
                break;
        }
    }

    public MultiClickListener(Dialog dialog) {
        this.kind = 6;
        this.target = dialog;
    }

    public MultiClickListener(CategoryExpandActivity categoryExpandActivity) {
        this.kind = 0;
        this.target = categoryExpandActivity;
    }

    public MultiClickListener(CoverDownload coverDownload) {
        this.kind = 1;
        this.target = coverDownload;
    }

    public MultiClickListener(DownloadedCoversActivity downloadedCoversActivity) {
        this.kind = 2;
        this.target = downloadedCoversActivity;
    }

    public MultiClickListener(CropImage_Activity cropImage_Activity) {
        this.kind = 3;
        this.target = cropImage_Activity;
    }

    public MultiClickListener(HomeFragment homeFragment) {
        this.kind = 4;
        this.target = homeFragment;
    }

    public MultiClickListener(InstaStoryActivity instaStoryActivity) {
        this.kind = 5;
        this.target = instaStoryActivity;
    }
}
