/*
 * Builds the whole picker in code: a vertical layout with a full-width preview strip above a
 * four-column grid of fixed swatches, placed in an AlertDialog. A swatch tap only stores its
 * colour in color and repaints the preview. OK reads color when pressed, so the last tapped swatch
 * wins, or the initial colour when none was tapped. Cancel, and a cancel by back press or outside
 * tap, both call onDismiss. The dialog is created but not shown, so callers show it through the
 * dialog field.
 */
package app.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;

/**
 * A colour picker: a preview of the chosen colour over a grid of swatches, starting at the given
 * colour. OK reports the chosen colour, Cancel reports the dismissal.
 */
public class ColorPickerDialog {
    public interface ColorPickListener {
        void onColorSelected(ColorPickerDialog dialog, int color);

        void onDismiss(ColorPickerDialog dialog);
    }

    private static final int[] SWATCHES = {
            Color.WHITE, Color.BLACK, Color.GRAY, 0xFFF3690C, 0xFFE53935, 0xFFE91E63, 0xFF9C27B0, 0xFF3F51B5,
            0xFF1E88E5, 0xFF00BCD4, 0xFF43A047, 0xFF8BC34A, 0xFFFDD835, 0xFFFF9800, 0xFF795548, 0xFF607D8B};

    public final AlertDialog dialog;
    private int color;

    public ColorPickerDialog(Context context, int initialColor, final ColorPickListener listener) {
        color = initialColor;
        float density = context.getResources().getDisplayMetrics().density;
        // Turns dp values into pixels. At density 2.0 a swatch is 80 px square with an 8 px
        // margin, and the side padding is 32 px.
        int size = Math.round(40 * density), margin = Math.round(4 * density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(margin * 4, margin * 4, margin * 4, 0);
        final View preview = new View(context);
        preview.setBackgroundColor(color);
        content.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, size));
        GridLayout grid = new GridLayout(context);
        // A grey ground, so that the white swatch shows on the white dialog.
        grid.setBackgroundColor(Color.LTGRAY);
        // Sixteen swatches in four columns make four rows.
        grid.setColumnCount(4);
        for (final int swatch : SWATCHES) {
            View cell = new View(context);
            cell.setBackgroundColor(swatch);
            cell.setOnClickListener(v -> {
                // Writes the dialog's field, not a local, so the OK handler reads the latest tap.
                color = swatch;
                preview.setBackgroundColor(swatch);
            });
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(margin, margin, margin, margin);
            grid.addView(cell, params);
        }
        content.addView(grid);
        dialog = new AlertDialog.Builder(context)
                .setView(content)
                .setPositiveButton(android.R.string.ok, (d, which) -> listener.onColorSelected(this, color))
                .setNegativeButton(android.R.string.cancel, (d, which) -> listener.onDismiss(this))
                .setOnCancelListener(d -> listener.onDismiss(this))
                .create();
    }
}
