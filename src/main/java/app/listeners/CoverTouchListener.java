/*
 * Routes touch events from a view to one of two activities, and the constructor used decides which
 * one. Each constructor sets kind and target together, so the cast in onTouch always matches the
 * stored object. Both branches return true, so every event is reported as consumed and the view
 * does no handling of its own.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.quaroren.insarthighlightcover.screens.CreateNewCoverActivity;
import com.quaroren.insarthighlightcover.screens.InstaStoryActivity;

/**
 * Touch listener: for CreateNewCoverActivity a touch-down ends editing of the current
 * layer; for InstaStoryActivity the touch is forwarded to the activity.
 */
public final class CoverTouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public CoverTouchListener(CreateNewCoverActivity a) { kind = 0; target = a; }

    public CoverTouchListener(InstaStoryActivity a) { kind = 1; target = a; }

    @Override public boolean onTouch(View view, MotionEvent event) {
        switch (kind) {
            case 0: {
                final CreateNewCoverActivity activity = (CreateNewCoverActivity) target;

                // Only the down action ends editing. Move and up events are still consumed but
                // change nothing, and a null currentLayer is skipped.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    if (activity.currentLayer != null) {
                        activity.currentLayer.setInEdit(false);
                    }
                }
                return true;
            }

            default: {
                final InstaStoryActivity activity = (InstaStoryActivity) target;

                // The view, the event and the constant 3 are passed unchanged to the story
                // activity, which decides what the touch does.
                activity.handleTouch(view, event, 3);
                return true;
            }
        }
    }
}
