/*
 * Sends synthetic MotionEvents straight to a view's dispatchTouchEvent, then idles the main looper
 * so that handlers posted by the touch run. Coordinates are in the target's own space, which is
 * why the item helpers aim at the item's position within its list.
 */
package com.quaroren.insarthighlightcover;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

/** A finger on the screen: taps, long presses and drags at view coordinates. */
final class Touch {
    static void tap(View target, float x, float y) {
        long down = SystemClock.uptimeMillis();
        target.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Up follows down by 50 ms with the same down time, short enough to count as a tap and not
        // a long press.
        target.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the list's item at a position (the list must be laid out). */
    static void tapItem(View list, View item) {
        // getX and getY place the item in the list's coordinates, so half its size is added to hit
        // its centre.
        tap(list, item.getX() + item.getWidth() / 2f, item.getY() + item.getHeight() / 2f);
    }

    static void longPress(View list, View item) {
        float x = item.getX() + item.getWidth() / 2f, y = item.getY() + item.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding for a second of looper time lets the long-press timeout fire before up is sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
    }

    static void drag(View target, float fromX, float fromY, float toX, float toY) {
        long down = SystemClock.uptimeMillis();
        target.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        for (int step = 1; step <= 5; step++) {
            // Five moves 20 ms apart, spread evenly along the line: in a drag from 0 to 100, step
            // 3 sits at 60.
            target.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 20, MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * step / 5, fromY + (toY - fromY) * step / 5, 0));
        }
        target.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, toX, toY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
