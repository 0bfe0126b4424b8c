/*
 * Keeps one bitmap and a Matrix that maps it onto the view, and drawing, hit tests and both
 * handles all go through that matrix. The first placement waits until the view has a size. A touch
 * down picks the delete handle, the scale-rotate handle or the image body, in that order, then
 * raises the layer and reports it. Later moves change the matrix until the finger lifts. A touch
 * that starts elsewhere is declined, so its whole gesture passes to the views beneath.
 */
package app.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * A sticker layer over the whole container: one image that is dragged by its body, and scaled and
 * rotated by the handle at its bottom right. In edit it shows a frame, and the handle at its top
 * left deletes it. Touches outside the image go to the layers below.
 */
public class EditableLayerView extends View {
    /** What a layer reports; implementers use either name of each pair. */
    public interface LayerListener {
        default void onSelected(EditableLayerView layer) {
            selectLayer(layer);
        }

        default void selectLayer(EditableLayerView layer) {
        }

        void bringToFront(EditableLayerView layer);

        default void remove() {
            removeLayer();
        }

        default void removeLayer() {
        }
    }

    private static final int NONE = 0, DRAG = 1, SCALE_ROTATE = 2;

    private final Matrix matrix = new Matrix();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float handleRadius;
    private Bitmap bitmap;
    private LayerListener listener;
    private boolean inEdit;
    private boolean placed;
    private int touchMode = NONE;
    private final PointF last = new PointF();
    private float startDistance, startAngle;
    private final Matrix startMatrix = new Matrix();

    public EditableLayerView(Context context) {
        super(context);
        // Handles are 12 dp in radius, and near accepts touches within 1.5 times that.
        handleRadius = 12 * getResources().getDisplayMetrics().density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        framePaint.setColor(Color.WHITE);
        deletePaint.setColor(Color.rgb(0xD3, 0x2F, 0x2F));
        handlePaint.setColor(Color.rgb(0x15, 0x65, 0xC0));
    }

    public void setImageResource(int resId) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), resId);
        int size = Math.round(96 * getResources().getDisplayMetrics().density);
        // A drawable with no intrinsic size is rendered at 96 dp on that side.
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : size;
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : size;
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(image));
        setBitmap(image);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // Resetting placed makes a new image be sized and centred afresh, dropping the previous
        // move, scale and rotation.
        placed = false;
        place();
        invalidate();
    }

    public void setOperationListener(LayerListener listener) {
        this.listener = listener;
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public boolean isInEdit() {
        return inEdit;
    }

    /** The image's corners on screen: left-top, right-top, right-bottom, left-bottom. */
    private float[] corners() {
        float[] points = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    /** Centres a new image at a third of the container's width. */
    private void place() {
        // A width of 0 means no layout yet; onSizeChanged and onDraw call this again until it
        // succeeds once.
        if (placed || bitmap == null || getWidth() == 0) {
            return;
        }
        // The longer side gets a third of the width: in a 900-wide view, a 300x150 image gets
        // scale 1 and sits at x 300, centred vertically.
        float scale = getWidth() / 3f / Math.max(bitmap.getWidth(), bitmap.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
        placed = true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        place();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        place();
        canvas.drawBitmap(bitmap, matrix, null);
        if (inEdit) {
            float[] c = corners();
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], framePaint);
            }
            // The handles sit on the mapped top-left and bottom-right corners, so they follow
            // rotation.
            canvas.drawCircle(c[0], c[1], handleRadius, deletePaint);
            canvas.drawCircle(c[4], c[5], handleRadius, handlePaint);
        }
    }

    private boolean onImage(float x, float y) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        // The test runs in image coordinates, so it follows rotation exactly, and points on the
        // edges count as inside.
        return point[0] >= 0 && point[1] >= 0 && point[0] <= bitmap.getWidth() && point[1] <= bitmap.getHeight();
    }

    private static boolean near(float x, float y, float px, float py, float radius) {
        return Math.hypot(x - px, y - py) <= radius * 1.5f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                float[] c = corners();
                // Delete is checked first, so it wins where the two hit zones overlap on a small
                // image; remove is called without naming the layer.
                if (inEdit && near(x, y, c[0], c[1], handleRadius)) {
                    if (listener != null) {
                        listener.remove();
                    }
                    return true;
                }
                if (inEdit && near(x, y, c[4], c[5], handleRadius)) {
                    touchMode = SCALE_ROTATE;
                    // The midpoint of the diagonal is the image centre on screen; distance and
                    // angle from it are what later moves compare against.
                    float cx = (c[0] + c[4]) / 2, cy = (c[1] + c[5]) / 2;
                    startDistance = (float) Math.hypot(x - cx, y - cy);
                    startAngle = (float) Math.toDegrees(Math.atan2(y - cy, x - cx));
                    startMatrix.set(matrix);
                } else if (onImage(x, y)) {
                    touchMode = DRAG;
                } else {
                    return false;
                }
                last.set(x, y);
                bringToFront();
                if (listener != null) {
                    listener.bringToFront(this);
                    listener.onSelected(this);
                }
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                if (touchMode == DRAG) {
                    matrix.postTranslate(x - last.x, y - last.y);
                    last.set(x, y);
                } else if (touchMode == SCALE_ROTATE) {
                    float[] c = new float[]{bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
                    startMatrix.mapPoints(c);
                    float distance = (float) Math.hypot(x - c[0], y - c[1]);
                    float angle = (float) Math.toDegrees(Math.atan2(y - c[1], x - c[0]));
                    // Each move rebuilds from startMatrix about a fixed centre, so errors don't
                    // pile up. A finger going from 100 to 150 pixels away and from 0 to 30 degrees
                    // scales by 1.5 and turns 30 degrees clockwise, since screen y points down.
                    matrix.set(startMatrix);
                    // A down exactly on the centre gives a start distance of 0; scaling is then
                    // skipped, but rotation still follows.
                    if (startDistance > 0) {
                        matrix.postScale(distance / startDistance, distance / startDistance, c[0], c[1]);
                    }
                    matrix.postRotate(angle - startAngle, c[0], c[1]);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchMode = NONE;
                return true;
            default:
                return true;
        }
    }
}
