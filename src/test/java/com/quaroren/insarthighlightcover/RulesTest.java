/*
 * Checks three rules on a bare Robolectric activity: the eraser editor's undo history, the crop
 * view's ratio and image bounds, and the ad manager's impression counter. Each test drives the
 * class directly, setting its public fields or the shared preferences, and then asserts the state
 * that follows.
 */
package com.quaroren.insarthighlightcover;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;

import com.quaroren.insarthighlightcover.cropping.CropImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import app.ads.AdManager;
import app.ads.Prefs;
import app.views.CoverImageEditor;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void eraserHistoryRecordsOnlyChangesAndANewEditDropsTheUndoneOnes() {
        Bitmap picture = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        CoverImageEditor editor = new CoverImageEditor(activity, picture, 20, 20, 100, 100);
        // The first commit already stores an entry, the untouched picture, so history holds one
        // before any pixel changes.
        editor.commit();
        assertEquals(1, editor.history.size());
        editor.editedBitmap.setPixel(1, 1, Color.TRANSPARENT);
        editor.commit();
        editor.editedBitmap.setPixel(2, 2, Color.TRANSPARENT);
        editor.commit();
        assertEquals(3, editor.history.size());
        // Stepping back as an undo would: history is [0,1,2] with index 1. The next commit must
        // drop entry 2 and append, leaving 3 entries with the index on the new one, 2.
        editor.historyIndex = 1;
        editor.editedBitmap.setPixel(3, 3, Color.TRANSPARENT);
        editor.commit();
        assertEquals(3, editor.history.size());
        assertEquals(2, editor.historyIndex);
        // flippedFlags runs parallel to history, one flag per entry, so it must be trimmed and
        // grown with it.
        assertEquals(editor.history.size(), editor.flippedFlags.size());
    }

    @Test
    public void cropKeepsAFixedRatioAndStaysInsideTheImage() {
        CropImageView crop = new CropImageView(activity, null);
        crop.layout(0, 0, 400, 400);
        Bitmap picture = Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888);
        crop.setImageBitmap(picture);
        crop.setAspectRatio(1, 2);
        Bitmap tall = crop.getCroppedImage();
        // At ratio 1:2 the height is twice the width; the delta of 2 allows for pixel rounding.
        assertEquals(tall.getWidth() * 2, tall.getHeight(), 2);
        // This rect runs past the 800 px width. Height 100 at 1:2 gives width 50, and the result
        // must be exactly 50 by 100 inside the image.
        crop.setCropRect(new Rect(600, 0, 2000, 100));
        Bitmap edge = crop.getCroppedImage();
        assertEquals(50, edge.getWidth());
        assertEquals(100, edge.getHeight());
        // After a quarter turn the 800 by 400 picture is 400 wide and 800 high. The crop must then
        // cover all of it, which also keeps the 1:2 ratio.
        crop.rotateImage(90);
        Bitmap rotated = crop.getCroppedImage();
        assertEquals(400, rotated.getWidth());
        assertEquals(800, rotated.getHeight());
    }

    @Test
    public void pastThirtyImpressionsARewardedAdRunsAndTheCountRestarts() {
        Prefs.INSTANCE.init(activity);
        // Starting the count at 31, above 30, so this call takes the path that resets the count to
        // 0.
        Prefs.INSTANCE.getPreferences().edit().putInt("impressionCount", 31).commit();
        AtomicInteger done = new AtomicInteger();
        AdManager.AdHelper.showInterstitialAd(activity, done::incrementAndGet);
        // Five seconds of looper time let the ad flow end and call the callback exactly once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, done.get());
        assertEquals(0, Prefs.INSTANCE.getPreferences().getInt("impressionCount", -1));
    }
}
