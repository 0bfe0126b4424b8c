/*
 * A GestureDetector classifies the touches this listener sees. A tap is reported from
 * onInterceptTouchEvent when the finger lifts. A long press is reported from the detector's own
 * callback. Both reports carry the child under the touch and its adapter position.
 */
package app.pickers;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns taps and long presses on a RecyclerView's items into calls on an ItemClickListener, with
 * the item's view and adapter position.
 */
public class PickerAdapter implements RecyclerView.OnItemTouchListener {
    public interface ItemClickListener {
        void onItemClick(View view, int position);

        /**
         * Forwards to onLongItemClick, which does nothing, so an implementer may override either
         * name.
         */
        default void onItemLongClick(View view, int position) {
            onLongItemClick(view, position);
        }

        default void onLongItemClick(View view, int position) {
        }
    }

    private final ItemClickListener listener;
    private final GestureDetector gestureDetector;

    public PickerAdapter(Context context, final RecyclerView recyclerView, ItemClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true only for a completed tap makes the detector's onTouchEvent true
                // on the release of that tap.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // A long press is raised by the detector rather than by an intercepted event, so
                // the child is looked up at the press's own position.
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    PickerAdapter.this.listener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        View child = view.findChildViewUnder(e.getX(), e.getY());
        // The null check comes first, so the detector only receives events that fall over a child;
        // returning true claims that event from the RecyclerView.
        if (child != null && gestureDetector.onTouchEvent(e)) {
            listener.onItemClick(child, view.getChildAdapterPosition(child));
            return true;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
