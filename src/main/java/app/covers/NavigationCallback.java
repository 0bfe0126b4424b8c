/*
 * Serves both as the after-ad step for several screens and as the item listener for the story
 * editor's bottom bar. onAdFinished casts the target per kind and finishes or moves on from that
 * screen. onNavigationItemSelected always casts it to the story screen and toggles which list the
 * bottom sheet shows.
 */
package app.covers;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import app.ads.AdUnitIds;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.quaroren.insarthighlightcover.R;
import com.quaroren.insarthighlightcover.CoverPreview;
import com.quaroren.insarthighlightcover.screens.CropImage_Activity;
import com.quaroren.insarthighlightcover.screens.CustomEmojiCreateActivity;
import com.quaroren.insarthighlightcover.screens.CustomEmojiScreen;
import com.quaroren.insarthighlightcover.screens.InstaStoryActivity;
import com.quaroren.insarthighlightcover.screens.StatusFullPreview;

/**
 * Continuation for the ad helper. Kind is fixed per constructor, and onAdFinished casts target back to
 * that screen type; kind 3, the story editor's bottom bar, has nothing to go on to after an ad.
 */
public final class NavigationCallback implements AdUnitIds.ActionCallback, BottomNavigationView.OnNavigationItemSelectedListener {
    public final int kind;
    public final Object target;

    public NavigationCallback(CoverPreview coverPreview) {
        this.kind = 0;
        this.target = coverPreview;
    }

    public NavigationCallback(CropImage_Activity cropImage_Activity) {
        this.kind = 1;
        this.target = cropImage_Activity;
    }

    public NavigationCallback(CustomEmojiScreen customEmojiScreen) {
        this.kind = 2;
        this.target = customEmojiScreen;
    }

    public NavigationCallback(InstaStoryActivity instaStoryActivity) {
        this.kind = 3;
        this.target = instaStoryActivity;
    }

    public NavigationCallback(StatusFullPreview statusFullPreview) {
        this.kind = 4;
        this.target = statusFullPreview;
    }

    @Override
    public final void onAdFinished() {
        // Kind 3 has no case and there is no default, so for kind 3 the call returns without doing
        // anything.
        switch (this.kind) {
            case 0:
                ((CoverPreview) this.target).finishAndGoBack();
                return;
            case 1:
                CropImage_Activity cropImage_Activity = (CropImage_Activity) this.target;
                // Same move as the crop screen's direct StickerIcon path: it opens the emoji
                // creation screen, then finishes the crop screen.
                cropImage_Activity.startActivity(new Intent(cropImage_Activity, CustomEmojiCreateActivity.class));
                cropImage_Activity.finish();
                return;
            case 2:
                ((CustomEmojiScreen) this.target).finishAndGoBack();
                return;
            case 4:
                ((StatusFullPreview) this.target).finishAndBack();
                return;
        }
    }

    /**
     * The story editor's bottom bar (kind 3): frames and stickers show their list in the bottom
     * sheet; text opens the text dialog.
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        // The cast ignores kind, so only an instance built from InstaStoryActivity can be
        // registered as this listener; any other target throws ClassCastException here.
        InstaStoryActivity activity = (InstaStoryActivity) this.target;
        int id = item.getItemId();
        // Text leaves the bottom sheet and both lists untouched.
        if (id == R.id.menu_story_text) {
            activity.openTextDialog();
            return true;
        }
        // Example: frames shows imageRecycler and hides emojiRecycler, and stickers does the
        // reverse. Any other id hides both lists but still expands the sheet.
        activity.imageRecycler.setVisibility(id == R.id.menu_story_frames ? View.VISIBLE : View.GONE);
        activity.emojiRecycler.setVisibility(id == R.id.menu_story_stickers ? View.VISIBLE : View.GONE);
        activity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // Returning true marks the tapped item as selected in the bar.
        return true;
    }
}
