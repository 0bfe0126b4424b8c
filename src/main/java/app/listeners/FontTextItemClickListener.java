/*
 * Draws the text typed on the story screen into a bitmap, in the font the user taps in a list, and
 * adds it to the screen's savedImageView. If the text is empty, it only shows the add_text toast.
 * Either way savedImageView is made visible if it was gone, and the font dialog is cancelled.
 */
package app.listeners;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Toast;

import app.ads.FontAssets;

import com.quaroren.insarthighlightcover.R;
import com.quaroren.insarthighlightcover.cutomview.ICanViewShorter;
import com.quaroren.insarthighlightcover.screens.InstaStoryActivity;

public final class FontTextItemClickListener implements AdapterView.OnItemClickListener {
    public final InstaStoryActivity activity;
    public final Dialog dialog;

    public FontTextItemClickListener(InstaStoryActivity instaStoryActivity, Dialog dialog) {
        this.activity = instaStoryActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        InstaStoryActivity instaStoryActivity = this.activity;
        Dialog dialog = this.dialog;
        EditText editText = instaStoryActivity.editText;
        // Only a completely empty field is refused; text of spaces alone still gets drawn.
        if (editText.getText().toString().equals("")) {
            Toast.makeText(instaStoryActivity, instaStoryActivity.getResources().getString(R.string.add_text), Toast.LENGTH_SHORT).show();
        } else {
            EditText editText2 = instaStoryActivity.editText;
            String obj = editText2.getText().toString();
            // The list position indexes FontAssets.fontNames, so the list order must match that array.
            Typeface createFromAsset = Typeface.createFromAsset(instaStoryActivity.getAssets(), FontAssets.fontNames[i]);
            Path path = new Path();
            RectF rectF = new RectF(50.0f, 100.0f, 200.0f, 250.0f);
            path.addArc(rectF, -180.0f, 200.0f);
            Paint paint = new Paint();
            // The fixed 100 text size sets the bitmap's pixel size, since the bitmap is sized from
            // this paint's metrics.
            paint.setTextSize(100.0f);
            paint.setTypeface(createFromAsset);
            paint.setTextAlign(Paint.Align.LEFT);
            paint.setColor(instaStoryActivity.color);
            // The width is the measured text width rounded to the nearest pixel, e.g. 240.3
            // becomes 240.
            int measureText = (int) (paint.measureText(obj) + 0.5f);
            // ascent() is negative, so negating it gives the baseline's distance from the top,
            // which keeps the tops of glyphs inside the bitmap.
            float f = (-paint.ascent()) + 0.5f;
            // The height is the baseline plus the descent plus 50 spare pixels, e.g. ascent -93
            // and descent 24 give 93.5 + 24 + 50 = 167.5, cast to 167.
            Bitmap createBitmap = Bitmap.createBitmap(measureText, (int) (paint.descent() + f + 50), Bitmap.Config.ARGB_8888);
            new Canvas(createBitmap).drawText(obj, 0.0f, f, paint);
            BitmapDrawable bitmapDrawable = new BitmapDrawable(instaStoryActivity.getResources(), createBitmap);
            ICanViewShorter savedImageView = instaStoryActivity.savedImageView;
            savedImageView.addText(instaStoryActivity, bitmapDrawable);
        }
        ICanViewShorter savedImageView2 = instaStoryActivity.savedImageView;
        // 8 is View.GONE, so only a gone view is shown again, and an invisible one keeps its
        // state.
        if (savedImageView2.getVisibility() == 8) {
            ICanViewShorter savedImageView3 = instaStoryActivity.savedImageView;
            savedImageView3.setVisibility(View.VISIBLE);
        }
        dialog.cancel();
    }
}
