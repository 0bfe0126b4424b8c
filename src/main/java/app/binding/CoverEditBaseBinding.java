/*
 * Gives the cover editing screen's back button, edit frame, download area, preview image and cover
 * image as public final fields. Each is set once from a view that a subclass passes to the
 * constructor.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class CoverEditBaseBinding extends ViewDataBinding {
    public final ImageView back;
    public final FrameLayout coverEditLayout;
    public final RelativeLayout downloadLayout;
    public final ImageView instaPreview;
    public final ImageView loadCover;

    /**
     * The first, second and third ImageView parameters become back, instaPreview and loadCover, in
     * that order. Swapping two of them still compiles.
     */
    public CoverEditBaseBinding(Object bindingComponent, View view, int i, ImageView imageView, FrameLayout frameLayout, RelativeLayout relativeLayout, ImageView imageView2, ImageView imageView3, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3) {
        super(bindingComponent, view, i);
        this.back = imageView;
        this.coverEditLayout = frameLayout;
        this.downloadLayout = relativeLayout;
        this.instaPreview = imageView2;
        this.loadCover = imageView3;
    }
}
