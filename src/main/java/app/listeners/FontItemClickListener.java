package app.listeners;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.quaroren.insarthighlightcover.R;
import com.quaroren.insarthighlightcover.screens.CreateNewCoverActivity;

import app.ads.FontAssets;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handles a tap in the font list. It renders the typed text in the chosen font and the activity's
 * selected color into a bitmap and adds it to the sticker view. The adapter position indexes
 * FontAssets.fontNames, so the list order must match that array.
 */
public final class FontItemClickListener implements AdapterView.OnItemClickListener {
  public final CreateNewCoverActivity activity;

  public final Dialog dialog;

  public FontItemClickListener(final CreateNewCoverActivity activity, final Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public final void onItemClick(final AdapterView adapterView, final View view, final int i, final long l) {
    CreateNewCoverActivity activity = this.activity;
    Dialog dialog = this.dialog;
    // Empty text shows a toast instead. Otherwise measureText would give 0 width, and createBitmap
    // rejects a zero width.
    if (activity.getTextInput().getText().toString().isEmpty()) {
      Toast.makeText(activity, activity.getResources().getString(R.string.add_text), Toast.LENGTH_SHORT).show();
    } else {
      String text = activity.getTextInput().getText().toString();
      Typeface typeface = Typeface.createFromAsset(activity.getAssets(), FontAssets.fontNames[i]);
      Paint paint = (new Paint());
      paint.setTextSize(100.0F);
      paint.setTypeface(typeface);
      paint.setTextAlign(Paint.Align.LEFT);
      paint.setColor(activity.selectedColor);
      // The baseline sits at minus ascent, so the tallest glyphs start at y = 0. For example, an
      // ascent of -93 gives a baseline of 93.5.
      final float baseline = -paint.ascent() + 0.5F; // ascent() is negative
      float width = paint.measureText(text) + 0.5F; // round
      // Height covers ascent and descent plus 50 px spare below. With ascent -93 and descent 24,
      // that is 93.5 + 24 + 50 = 167.5.
      float height = baseline + paint.descent() + 50F;
      // The int casts truncate, so the +0.5 added above makes them round to the nearest pixel.
      Bitmap bitmap = Bitmap.createBitmap((int) width, (int) height, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(bitmap);
      Intrinsics.checkNotNull(text);
      canvas.drawText(text, 0F, baseline, paint);
      BitmapDrawable bitmapDrawable = new BitmapDrawable(activity.getResources(), bitmap);
      activity.getBinding().savedImage.addText(activity, bitmapDrawable);
    }
    // This runs after both branches, so the sticker view is shown and the dialog closes even when
    // no text was added.
    if (activity.getBinding().savedImage.getVisibility() == View.GONE) {
      activity.getBinding().savedImage.setVisibility(View.VISIBLE);
    }
    dialog.cancel();
  }
}
