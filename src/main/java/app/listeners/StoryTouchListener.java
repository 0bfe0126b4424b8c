/*
 * Forwards every touch on the view it is attached to to the story activity's handleTouch with mode
 * 2, and returns true so the view receives the rest of each gesture.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.quaroren.insarthighlightcover.screens.InstaStoryActivity;

public final class StoryTouchListener implements View.OnTouchListener {
    public final InstaStoryActivity activity;

    public StoryTouchListener(InstaStoryActivity instaStoryActivity) {
        this.activity = instaStoryActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        InstaStoryActivity instaStoryActivity = this.activity;
        instaStoryActivity.handleTouch(view, motionEvent, 2);
        return true;
    }
}
