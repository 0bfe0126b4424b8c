/*
 * One listener class serves two adapters. Each constructor stores its adapter as an Object
 * together with a kind tag, and onClick casts the adapter back by that tag before using it.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import com.quaroren.insarthighlightcover.feeddata.RatioModal;
import com.quaroren.insarthighlightcover.screens.InstaStoryActivity;

/**
 * Item taps of two lists: a story frame (kind 0) opens the story editor on the frame list at that
 * frame; a crop ratio (kind 1) sets the story crop's aspect ratio.
 */
public final class ItemClickListener implements View.OnClickListener {
    /**
     * Set only by the constructors to 0 or 1, so it always matches the type stored in adapter, and
     * the casts in onClick hold.
     */
    public final int kind;
    public final Object adapter;
    public final int position;

    public ItemClickListener(StoryFrameListAdapter storyFrameListAdapter, int position) {
        this.kind = 0;
        this.adapter = storyFrameListAdapter;
        this.position = position;
    }

    public ItemClickListener(RatioAdapter ratioAdapter, int position) {
        this.kind = 1;
        this.adapter = ratioAdapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (kind == 0) {
            StoryFrameListAdapter storyFrameListAdapter = (StoryFrameListAdapter) adapter;
            Intent intent = new Intent(storyFrameListAdapter.getContext(), InstaStoryActivity.class);
            intent.putParcelableArrayListExtra("instalist", storyFrameListAdapter.getFrames());
            intent.putExtra("position", position);
            // NEW_TASK lets the start succeed when the adapter's context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            storyFrameListAdapter.getContext().startActivity(intent);
        } else {
            RatioAdapter ratioAdapter = (RatioAdapter) adapter;
            // The ratio is read at click time from the adapter's current list, at the position
            // bound when the listener was made.
            RatioModal ratio = ratioAdapter.getRatios().get(position);
            ratioAdapter.getActivity().setAspectRatio(ratio.getX(), ratio.getY());
        }
    }
}
