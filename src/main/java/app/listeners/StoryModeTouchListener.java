/*
 * Forwards each touch on the story screen to InstaStoryActivity.handleTouch with a mode number
 * fixed by the variant.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.quaroren.insarthighlightcover.screens.InstaStoryActivity;

public final class StoryModeTouchListener implements View.OnTouchListener {
    // 0 passes touch mode 1 to the activity, anything else touch mode 4
    public final int variant;
    public final InstaStoryActivity activity;

    public StoryModeTouchListener(InstaStoryActivity instaStoryActivity, int i) {
        this.variant = i;
        this.activity = instaStoryActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = this.variant;
        InstaStoryActivity instaStoryActivity = this.activity;
        switch (i) {
            case 0:
                // Returning true consumes the down event, so the view also receives the move and
                // up events of the same gesture.
                instaStoryActivity.handleTouch(view, motionEvent, 1);
                return true;
            default:
                instaStoryActivity.handleTouch(view, motionEvent, 4);
                return true;
        }
    }
}
