/*
 * Holds an original and an edited ARGB copy of the image, plus an undo history of whole pixel
 * arrays, and maps touches through the centring and zoom matrices into image pixels. A brush
 * stroke changes editedBitmap one stamp at a time and is committed when the finger lifts. A magic
 * touch rewrites every pixel at once and commits immediately. commit only adds an entry when the
 * pixels differ from the current one, and each finished edit asks the hosting creation activity to
 * refresh its previous and next buttons. Zoom mode only moves the view and never edits.
 */
package app.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.quaroren.insarthighlightcover.screens.CustomEmojiCreateActivity;
import com.quaroren.insarthighlightcover.screens.CustomEmojiCreateStoryActivity;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The sticker eraser: shows a bitmap centred in the view and edits its alpha by touch. Tools
 * (mode): 0 erase and 1 repair with a round brush (size, offset above the finger, soft edge),
 * 2 magic erase and 3 magic restore of the colours like the touched one (threshold), 4 zoom and
 * pan. Each finished edit is a history entry of the whole image's pixels, for undo and redo.
 */
public class CoverImageEditor extends View {
    /**
     * The values of mode: brush acts only in ERASE and REPAIR, and ZOOM sends every touch to zoom.
     */
    public static final int ERASE = 0, REPAIR = 1, MAGIC_ERASE = 2, MAGIC_RESTORE = 3, ZOOM = 4;

    /** The image size: the stride of every pixel array here. */
    public int width, height;
    public int mode;
    public Bitmap originalBitmap;
    public Bitmap editedBitmap;
    /** The original image's pixels, which repair and magic restore bring back. */
    public int[] originalPixels;
    /** The edited pixels when the magic point was touched. */
    public int[] markPixels;
    public PointF magicTouchPoint;
    public int magicThreshold;
    /**
     * Starts with the original pixels at index 0; flippedFlags gets one entry per history entry,
     * and historyIndex marks the current one.
     */
    public ArrayList<int[]> history = new ArrayList<>();
    public ArrayList<Boolean> flippedFlags = new ArrayList<>();
    public int historyIndex;

    /**
     * circleSpace defaults to 20, a brush radius of 10 image pixels; an eraseSmooth of 0 acts as
     * 1.
     */
    private int circleSpace = 20, eraseOffset, eraseSmooth;
    private final Matrix viewMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final Paint brushPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final PointF last = new PointF();
    private PointF brushPoint;
    private float pinchDistance;

    public CoverImageEditor(Context context, Bitmap source, int imageWidth, int imageHeight, int viewWidth, int viewHeight) {
        super(context);
        width = imageWidth;
        height = imageHeight;
        originalBitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        editedBitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        originalPixels = new int[width * height];
        originalBitmap.getPixels(originalPixels, 0, width, 0, 0, width, height);
        markPixels = originalPixels.clone();
        history.add(originalPixels.clone());
        flippedFlags.add(false);
        // Centres the image without scaling: an 800x800 image in a 1080x1200 view sits at (140,
        // 200), and a larger image gets negative offsets and runs past the edges until zoomed.
        viewMatrix.setTranslate((viewWidth - imageWidth) / 2f, (viewHeight - imageHeight) / 2f);
        brushPaint.setStyle(Paint.Style.STROKE);
        brushPaint.setStrokeWidth(3);
        brushPaint.setColor(Color.rgb(0xF3, 0x69, 0x0C));
    }

    public void setTool(int tool) {
        mode = tool;
        invalidate();
    }

    /** The brush diameter in image pixels. */
    public void setCircleSpace(int size) {
        circleSpace = size;
    }

    /** How far above the finger the brush works, in view pixels. */
    public void setEraseOffset(int offset) {
        eraseOffset = offset;
    }

    /** The width of the brush's soft edge. */
    public void setEraseSmooth(int smooth) {
        eraseSmooth = smooth;
    }

    public void setMagic(int threshold) {
        magicThreshold = threshold;
    }

    /** Records the edited image as a new history entry, dropping the undone ones, if it changed. */
    public void commit() {
        int[] pixels = new int[width * height];
        editedBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // An edit that changed nothing, such as a magic touch that matched no pixel, adds no
        // entry.
        if (Arrays.equals(pixels, history.get(historyIndex))) {
            return;
        }
        // Drops the entries past the current one. With five entries and historyIndex 2, entries 4
        // and 3 go, and the new one becomes index 3.
        while (history.size() > historyIndex + 1) {
            history.remove(history.size() - 1);
            flippedFlags.remove(flippedFlags.size() - 1);
        }
        history.add(pixels);
        flippedFlags.add(false);
        historyIndex = history.size() - 1;
    }

    /** The edited image, to save. */
    public Bitmap renderBitmap() {
        return editedBitmap.copy(Bitmap.Config.ARGB_8888, false);
    }

    private Matrix displayMatrix() {
        Matrix matrix = new Matrix(viewMatrix);
        // Zoom is applied after the centring, in view pixels, so the pinch midpoint and pan deltas
        // from zoom can be used as they are.
        matrix.postConcat(zoomMatrix);
        return matrix;
    }

    /** A view point in image coordinates. */
    private PointF toImage(float x, float y) {
        Matrix inverse = new Matrix();
        // If the matrix can't be inverted, inverse stays the identity and the point comes back
        // unchanged.
        displayMatrix().invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return new PointF(point[0], point[1]);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.concat(displayMatrix());
        canvas.drawBitmap(editedBitmap, 0, 0, null);
        canvas.restore();
        if (brushPoint != null) {
            // brushPoint is in view pixels, so it is drawn after restore. Its radius is scaled by
            // the display zoom so the circle matches the spot brush changes.
            float scale = displayMatrix().mapRadius(1f);
            canvas.drawCircle(brushPoint.x, brushPoint.y, Math.max(1, circleSpace / 2f) * scale, brushPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mode == ZOOM) {
            return zoom(event);
        }
        // The brush works eraseOffset pixels above the finger, while magic touches use the
        // finger's own position.
        float x = event.getX(), y = event.getY() - eraseOffset;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mode == MAGIC_ERASE || mode == MAGIC_RESTORE) {
                    magic(toImage(event.getX(), event.getY()));
                    return true;
                }
                brushPoint = new PointF(x, y);
                brush(toImage(x, y));
                return true;
            case MotionEvent.ACTION_MOVE:
                if (brushPoint != null) {
                    // The brush goes along the whole path from the last sample, a quarter of its
                    // size at a time, so a quick stroke leaves a band, not dots.
                    PointF from = toImage(brushPoint.x, brushPoint.y), to = toImage(x, y);
                    brushPoint.set(x, y);
                    // With circleSpace 20, a 23-pixel move gives ceil(23 / 5) = 5 stamps, and no
                    // movement gives none.
                    int steps = (int) Math.ceil(Math.hypot(to.x - from.x, to.y - from.y) / Math.max(1, circleSpace / 4f));
                    for (int step = 1; step <= steps; step++) {
                        brush(new PointF(from.x + (to.x - from.x) * step / steps, from.y + (to.y - from.y) * step / steps));
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                brushPoint = null;
                // A whole stroke becomes one history entry when the finger lifts or the gesture is
                // cancelled.
                finishEdit();
                return true;
            default:
                return true;
        }
    }

    /** Erases or repairs a round spot; its soft edge changes the alpha by degrees. */
    private void brush(PointF at) {
        float radius = Math.max(1, circleSpace / 2f);
        float soft = Math.max(1, eraseSmooth);
        // Covers the spot's bounding square clamped to the image; the corners beyond the radius
        // are skipped below.
        int left = Math.max(0, (int) (at.x - radius)), right = Math.min(width - 1, (int) (at.x + radius));
        int top = Math.max(0, (int) (at.y - radius)), bottom = Math.min(height - 1, (int) (at.y + radius));
        for (int py = top; py <= bottom; py++) {
            for (int px = left; px <= right; px++) {
                double distance = Math.hypot(px - at.x, py - at.y);
                if (distance > radius) {
                    continue;
                }
                // Full strength inside radius minus soft, falling to 0 at the rim. With radius 10
                // and soft 4, a pixel 8 away gets 0.5, so ERASE turns alpha 200 into 100, and
                // pixels within 6 go fully transparent.
                float strength = (float) Math.min(1, (radius - distance) / soft);
                int pixel = editedBitmap.getPixel(px, py);
                int alpha = Color.alpha(pixel);
                if (mode == ERASE) {
                    // Only the alpha byte is scaled and the RGB is kept, so repeated stamps keep
                    // lowering the same pixel.
                    editedBitmap.setPixel(px, py, (Math.round(alpha * (1 - strength)) << 24) | (pixel & 0xFFFFFF));
                } else if (mode == REPAIR) {
                    int original = originalPixels[py * width + px];
                    // Repair never lowers alpha and takes the RGB from the original, so it also
                    // brings back colour that magic erase zeroed.
                    int repaired = Math.max(alpha, Math.round(Color.alpha(original) * strength));
                    editedBitmap.setPixel(px, py, (repaired << 24) | (original & 0xFFFFFF));
                }
            }
        }
        invalidate();
    }

    /**
     * Magic erase takes out the pixels whose original colour is within the threshold of the
     * touched one; magic restore brings them back. Moving the threshold afterwards reruns it.
     */
    private void magic(PointF at) {
        // The casts truncate toward zero, so a point less than a pixel left of or above the image
        // still lands on column or row 0.
        int tx = (int) at.x, ty = (int) at.y;
        if (tx < 0 || ty < 0 || tx >= width || ty >= height) {
            return;
        }
        magicTouchPoint = new PointF(tx, ty);
        // The current edit is the base, so a magic change builds on earlier work and alters only
        // the alike pixels.
        editedBitmap.getPixels(markPixels, 0, width, 0, 0, width, height);
        int touched = originalPixels[ty * width + tx];
        int[] pixels = markPixels.clone();
        for (int i = 0; i < pixels.length; i++) {
            int original = originalPixels[i];
            // Likeness is judged on the original colours, with a strict bound per channel. With
            // threshold 30 and a touched red of 100, reds 71 to 129 match, and a threshold of 0
            // matches nothing.
            boolean alike = Math.abs(Color.red(original) - Color.red(touched)) < magicThreshold
                    && Math.abs(Color.green(original) - Color.green(touched)) < magicThreshold
                    && Math.abs(Color.blue(original) - Color.blue(touched)) < magicThreshold;
            if (alike) {
                // Color.TRANSPARENT clears both alpha and colour; restore copies the original
                // pixel whole.
                pixels[i] = mode == MAGIC_ERASE ? Color.TRANSPARENT : original;
            }
        }
        editedBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        finishEdit();
    }

    private void finishEdit() {
        commit();
        invalidate();
        Context context = getContext();
        // Only the two creation activities get their buttons refreshed; in any other context the
        // edit is still committed.
        if (context instanceof CustomEmojiCreateActivity) {
            ((CustomEmojiCreateActivity) context).updatePreviousButton();
            ((CustomEmojiCreateActivity) context).updateNextButton();
        } else if (context instanceof CustomEmojiCreateStoryActivity) {
            ((CustomEmojiCreateStoryActivity) context).updatePreviousButton();
            ((CustomEmojiCreateStoryActivity) context).updateNextButton();
        }
    }

    private boolean zoom(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                last.set(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                pinchDistance = spacing(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    float distance = spacing(event);
                    // Scaling is incremental, by the ratio to the previous spacing: fingers moving
                    // from 200 to 220 pixels apart scale by 1.1 about their midpoint. A zero
                    // spacing is skipped.
                    if (pinchDistance > 0) {
                        float scale = distance / pinchDistance;
                        zoomMatrix.postScale(scale, scale, (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    }
                    pinchDistance = distance;
                } else {
                    // With one finger, each move pans by its offset from the previous sample.
                    zoomMatrix.postTranslate(event.getX() - last.x, event.getY() - last.y);
                    last.set(event.getX(), event.getY());
                }
                invalidate();
                return true;
            default:
                return true;
        }
    }

    private static float spacing(MotionEvent event) {
        // Only the first two pointers count, however many are down.
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
