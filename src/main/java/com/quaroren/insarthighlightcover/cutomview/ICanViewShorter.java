/*
 * addText() sizes and centres a text image, onDraw() paints textPoints in list order so later ones
 * cover earlier ones, and a touch picks the topmost one under the finger, whose bounds the
 * following moves shift. textPoints is public, so other code can read or edit the stack directly.
 */
package com.quaroren.insarthighlightcover.cutomview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * The text layer: text images, each added at the centre at most half the view wide, and moved by
 * dragging. textPoints holds them in the order they were added.
 */
public class ICanViewShorter extends View {
    /** One text image and where it stands. */
    public static class TextPoint {
        public final BitmapDrawable drawable;
        public final Rect bounds = new Rect();

        TextPoint(BitmapDrawable drawable) {
            this.drawable = drawable;
        }
    }

    public ArrayList<TextPoint> textPoints = new ArrayList<>();
    private TextPoint dragged;
    private float lastX, lastY;

    public ICanViewShorter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Before layout the screen width is used for both sides, as for a square view; the scale never
     * exceeds 1, so small images keep their size. Example: a 1200 px wide image in a 1080 px view
     * scales by 540/1200 = 0.45 to 540 px.
     */
    public void addText(Activity activity, BitmapDrawable drawable) {
        TextPoint point = new TextPoint(drawable);
        int viewWidth = getWidth() > 0 ? getWidth() : activity.getResources().getDisplayMetrics().widthPixels;
        int viewHeight = getHeight() > 0 ? getHeight() : viewWidth;
        float scale = Math.min(1f, viewWidth / 2f / drawable.getIntrinsicWidth());
        int width = Math.round(drawable.getIntrinsicWidth() * scale), height = Math.round(drawable.getIntrinsicHeight() * scale);
        point.bounds.set((viewWidth - width) / 2, (viewHeight - height) / 2, (viewWidth + width) / 2, (viewHeight + height) / 2);
        textPoints.add(point);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (TextPoint point : textPoints) {
            // Bounds are pushed onto the drawable at draw time because drags change only
            // TextPoint.bounds.
            point.drawable.setBounds(point.bounds);
            point.drawable.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragged = null;
                // Searches from the last added, which is drawn on top, so the text the user sees
                // is the one that moves.
                for (int i = textPoints.size() - 1; i >= 0 && dragged == null; i--) {
                    if (textPoints.get(i).bounds.contains((int) x, (int) y)) {
                        dragged = textPoints.get(i);
                    }
                }
                lastX = x;
                lastY = y;
                // A miss returns false, so the view gets no more events of that gesture.
                return dragged != null;
            case MotionEvent.ACTION_MOVE:
                if (dragged != null) {
                    dragged.bounds.offset(Math.round(x - lastX), Math.round(y - lastY));
                    lastX = x;
                    lastY = y;
                    invalidate();
                }
                return true;
            default:
                dragged = null;
                return true;
        }
    }
}
