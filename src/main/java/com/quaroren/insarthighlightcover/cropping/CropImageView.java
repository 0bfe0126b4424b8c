/*
 * Keeps a bitmap, imageRect (where the bitmap is fitted in the view) and the crop window, the last
 * two in view coordinates. layoutImage() fits the bitmap, resetWindow() centres a default window
 * in imageRect, and placePendingCrop() then lets a requested crop replace it. A new image or
 * rotation runs both, and a ratio change runs resetWindow(), so a window the user moved is
 * replaced each time. A crop asked for before the view has a size waits in pendingCrop until
 * onSizeChanged() lays things out.
 */
package com.quaroren.insarthighlightcover.cropping;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * The app's crop view: shows an image fitted in the view with a crop window over it, which is
 * moved by dragging inside it and resized by its corners, keeping the aspect ratio when that is
 * fixed. The window is a rectangle or an oval; getCroppedImage() cuts the window's rectangle out
 * of the (rotated) image.
 */
public class CropImageView extends View {
    /**
     * OVAL only changes the shaded hole and the border in onDraw(); the cut is the same.
     */
    public enum CropShape { RECTANGLE, OVAL }

    public enum CropScaleType { FIT_CENTER }

    public enum CropGuidelines { ON }

    /** The crop window's aspect ratio, width to height. */
    public static class CropOptions {
        /**
         * Both default to 1, a square; a zero or negative side makes the window code treat the
         * ratio as free even when fixAspectRatio is set.
         */
        public int aspectRatioX = 1;
        public int aspectRatioY = 1;
        public boolean fixAspectRatio;

        /**
         * Changes the field only; the window picks it up at the next resetWindow(),
         * placePendingCrop() or corner drag.
         */
        public void setAspectRatioX(int x) {
            aspectRatioX = x;
        }

        public void setAspectRatioY(int y) {
            aspectRatioY = y;
        }
    }

    private static final int MAX_SIZE = 2048;

    private final CropOptions options = new CropOptions();
    private final Paint shade = new Paint();
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint guide = new Paint();
    /**
     * Null until an image is set, or after a failed decode; drawing, rotating and cropping then do
     * nothing or return null.
     */
    private Bitmap bitmap;
    private CropShape cropShape = CropShape.RECTANGLE;
    private CropGuidelines guidelines;
    /** The image's place in the view, and the crop window in the view. */
    private final RectF imageRect = new RectF();
    private final RectF window = new RectF();
    /** A crop rectangle in image coordinates, placed once the view has its size. */
    private Rect pendingCrop;
    /**
     * Index of the corner being dragged, or -1: 0 top-left, 1 top-right, 2 bottom-right, 3
     * bottom-left, the order of the corners array in onTouchEvent().
     */
    private int dragCorner = -1;
    private boolean dragging;
    private float lastX, lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shade.setColor(Color.argb(0x99, 0, 0, 0));
        border.setStyle(Paint.Style.STROKE);
        border.setColor(Color.WHITE);
        border.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        guide.setColor(Color.argb(0x88, 0xFF, 0xFF, 0xFF));
    }

    public CropOptions getOptions() {
        return options;
    }

    /**
     * Decodes the URI's data at full size; a missing, unreadable or forbidden URI, or data that
     * doesn't decode, leaves the view with no image.
     */
    public void setImageUriAsync(Uri uri) {
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            BitmapFactory.Options decode = new BitmapFactory.Options();
            decode.inSampleSize = 1;
            Bitmap image = BitmapFactory.decodeStream(in, null, decode);
            // Halves both sides per pass while the longer side exceeds 4096. Example: 9000×6000
            // becomes 4500×3000, then 2250×1500, where it stops.
            while (image != null && Math.max(image.getWidth(), image.getHeight()) > MAX_SIZE * 2) {
                image = Bitmap.createScaledBitmap(image, image.getWidth() / 2, image.getHeight() / 2, true);
            }
            setImageBitmap(image);
        } catch (IOException | SecurityException e) {
            setImageBitmap(null);
        }
    }

    public void setImageBitmap(Bitmap image) {
        bitmap = image;
        layoutImage();
        resetWindow();
    }

    /**
     * Also turns fixing on, so the user's window is replaced by one of the new ratio.
     */
    public void setAspectRatio(int x, int y) {
        options.aspectRatioX = x;
        options.aspectRatioY = y;
        options.fixAspectRatio = true;
        resetWindow();
    }

    public void setFixedAspectRatio(boolean fixed) {
        options.fixAspectRatio = fixed;
        resetWindow();
    }

    public void setGuidelines(CropGuidelines guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    public void setCropShape(CropShape shape) {
        cropShape = shape;
        invalidate();
    }

    public void setScaleType(CropScaleType scaleType) {
        layoutImage();
    }

    public void setAutoZoomEnabled(boolean enabled) {
    }

    public void setShowProgressBar(boolean show) {
    }

    /** Places the crop window on this rectangle of the image (kept inside it, at the ratio when fixed). */
    public void setCropRect(Rect rect) {
        // Copied, so later changes to the caller's Rect don't move the window; it stays pending
        // until a bitmap and a layout exist.
        pendingCrop = new Rect(rect);
        placePendingCrop();
    }

    /**
     * Replaces the bitmap with a rotated copy, then re-fits it; the window is reset, and any
     * pending crop is read in the rotated image's pixels.
     */
    public void rotateImage(int degrees) {
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        layoutImage();
        resetWindow();
    }

    /** The image inside the crop window, at the image's own resolution. */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        // Bitmap pixels per view pixel; the fit keeps the aspect, so one factor serves both axes.
        // Example: a 2000 px wide image shown 500 px wide gives 4, so a window 100 px inside
        // starts at column 400.
        float scale = bitmap.getWidth() / imageRect.width();
        // The clamps keep the rectangle inside the bitmap and at least 1 px each way, since
        // createBitmap throws for a rectangle outside the source.
        int left = clamp(Math.round((window.left - imageRect.left) * scale), 0, bitmap.getWidth() - 1);
        int top = clamp(Math.round((window.top - imageRect.top) * scale), 0, bitmap.getHeight() - 1);
        int width = clamp(Math.round(window.width() * scale), 1, bitmap.getWidth() - left);
        int height = clamp(Math.round(window.height() * scale), 1, bitmap.getHeight() - top);
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Scales by the smaller view-to-image ratio so the whole bitmap fits, then centres it.
     * Example: 1000×500 in a 400×400 view scales by 0.4 to 400×200, from top 100 to 300.
     */
    private void layoutImage() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        float width = bitmap.getWidth() * scale, height = bitmap.getHeight() * scale;
        imageRect.set((getWidth() - width) / 2, (getHeight() - height) / 2, (getWidth() + width) / 2, (getHeight() + height) / 2);
    }

    /** The largest window of the ratio (or 80% of the image when free), centred. */
    private void resetWindow() {
        // Nothing to centre on before the first layout; onSizeChanged() calls back here once there
        // is a size.
        if (imageRect.isEmpty()) {
            invalidate();
            return;
        }
        float width = imageRect.width(), height = imageRect.height();
        // Trims the side that is too long for the ratio. Example: imageRect 400×200 at 16:9 (1.78)
        // has 2 > 1.78, so the width becomes 200 × 1.78 ≈ 356.
        if (options.fixAspectRatio && options.aspectRatioX > 0 && options.aspectRatioY > 0) {
            float ratio = (float) options.aspectRatioX / options.aspectRatioY;
            if (width / height > ratio) {
                width = height * ratio;
            } else {
                height = width / ratio;
            }
        } else {
            width *= 0.8f;
            height *= 0.8f;
        }
        window.set(imageRect.centerX() - width / 2, imageRect.centerY() - height / 2,
                imageRect.centerX() + width / 2, imageRect.centerY() + height / 2);
        placePendingCrop();
        invalidate();
    }

    /**
     * Maps pendingCrop from bitmap pixels into the view with the fit scale, clips it to the image
     * and trims it to the ratio by shortening the right or bottom side. It waits, keeping
     * pendingCrop, until there is a bitmap and a layout; once tried it is dropped, even when the
     * result is a pixel or less and the window stays.
     */
    private void placePendingCrop() {
        if (pendingCrop == null || bitmap == null || imageRect.isEmpty()) {
            return;
        }
        float scale = imageRect.width() / bitmap.getWidth();
        RectF wanted = new RectF(imageRect.left + pendingCrop.left * scale, imageRect.top + pendingCrop.top * scale,
                imageRect.left + pendingCrop.right * scale, imageRect.top + pendingCrop.bottom * scale);
        wanted.intersect(imageRect);
        if (options.fixAspectRatio && options.aspectRatioX > 0 && options.aspectRatioY > 0) {
            float ratio = (float) options.aspectRatioX / options.aspectRatioY;
            if (wanted.width() / wanted.height() > ratio) {
                wanted.right = wanted.left + wanted.height() * ratio;
            } else {
                wanted.bottom = wanted.top + wanted.width() / ratio;
            }
        }
        if (wanted.width() > 1 && wanted.height() > 1) {
            window.set(wanted);
        }
        pendingCrop = null;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Taken before resetWindow(), which consumes pendingCrop; handing it to setCropRect()
        // afterwards makes the requested crop, not the centred default, the final window.
        Rect crop = pendingCrop;
        layoutImage();
        resetWindow();
        if (crop != null) {
            setCropRect(crop);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, null, imageRect, null);
        Path outside = new Path();
        // Even-odd filling of the image rectangle plus the window leaves the window as a hole, so
        // only the image outside it is shaded, for either shape.
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(imageRect, Path.Direction.CW);
        if (cropShape == CropShape.OVAL) {
            outside.addOval(window, Path.Direction.CW);
        } else {
            outside.addRect(window, Path.Direction.CW);
        }
        canvas.drawPath(outside, shade);
        if (guidelines == CropGuidelines.ON) {
            for (int i = 1; i < 3; i++) {
                float x = window.left + window.width() * i / 3, y = window.top + window.height() * i / 3;
                canvas.drawLine(x, window.top, x, window.bottom, guide);
                canvas.drawLine(window.left, y, window.right, y, guide);
            }
        }
        if (cropShape == CropShape.OVAL) {
            canvas.drawOval(window, border);
        } else {
            canvas.drawRect(window, border);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // A 24 dp grab radius; the loop doesn't stop at a hit, so when several corners are
                // in reach the last in order wins.
                float reach = 24 * getResources().getDisplayMetrics().density;
                float[][] corners = {{window.left, window.top}, {window.right, window.top}, {window.right, window.bottom}, {window.left, window.bottom}};
                dragCorner = -1;
                for (int i = 0; i < 4; i++) {
                    if (Math.hypot(x - corners[i][0], y - corners[i][1]) <= reach) {
                        dragCorner = i;
                    }
                }
                // A press inside the window but off the corners moves it; a press elsewhere
                // returns false, so the view gets no more events of that gesture.
                dragging = dragCorner < 0 && window.contains(x, y);
                lastX = x;
                lastY = y;
                return dragCorner >= 0 || dragging;
            }
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // Clamped so the window stops flush with the image. Example: window.left 10 px
                    // right of imageRect.left and a 25 px drag left gives dx = -10.
                    float dx = Math.max(imageRect.left - window.left, Math.min(imageRect.right - window.right, x - lastX));
                    float dy = Math.max(imageRect.top - window.top, Math.min(imageRect.bottom - window.bottom, y - lastY));
                    window.offset(dx, dy);
                } else if (dragCorner >= 0) {
                    resizeTo(Math.max(imageRect.left, Math.min(imageRect.right, x)), Math.max(imageRect.top, Math.min(imageRect.bottom, y)));
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            default:
                dragCorner = -1;
                dragging = false;
                return true;
        }
    }

    /** Moves the dragged corner, the opposite one staying put. */
    private void resizeTo(float x, float y) {
        // Sides are distances from the anchor, floored at 32 dp, and the anchor fixes which side
        // the window lies on, so a finger past the anchor grows it on its old side instead of
        // flipping it.
        float minSize = 32 * getResources().getDisplayMetrics().density;
        // Corners 0 and 3 are on the left, so the right edge stays; corners 0 and 1 are on top, so
        // the bottom stays.
        float anchorX = dragCorner == 0 || dragCorner == 3 ? window.right : window.left;
        float anchorY = dragCorner < 2 ? window.bottom : window.top;
        float width = Math.max(minSize, Math.abs(x - anchorX)), height = Math.max(minSize, Math.abs(y - anchorY));
        if (options.fixAspectRatio && options.aspectRatioX > 0 && options.aspectRatioY > 0) {
            // The width drives the height. Example: 3:4 and width 300 give height 400.
            height = width * options.aspectRatioY / options.aspectRatioX;
        }
        float left = anchorX == window.right ? anchorX - width : anchorX;
        float top = anchorY == window.bottom ? anchorY - height : anchorY;
        RectF resized = new RectF(left, top, left + width, top + height);
        // A resize that would leave the image is dropped whole, so at an edge the window stops
        // changing rather than being squeezed.
        if (imageRect.contains(resized)) {
            window.set(resized);
        }
    }
}
