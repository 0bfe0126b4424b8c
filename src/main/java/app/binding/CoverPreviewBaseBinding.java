/*
 * Exposes three views of the cover preview screen as public final fields: the back button, the
 * round cover image and the preview image. Each is filled once from a view that a subclass passes
 * up through the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.quaroren.insarthighlightcover.cutomview.CircularImageView;
import com.quaroren.insarthighlightcover.shimmerEffect.ShimmerFrameLayout;

public abstract class CoverPreviewBaseBinding extends ViewDataBinding {
    public final ImageView back;
    public final CircularImageView coverImageRound;
    public final ImageView instaPreview;

    /**
     * The first ImageView argument becomes back and the second becomes instaPreview. Passing them
     * in the other order still compiles but swaps the views.
     */
    public CoverPreviewBaseBinding(Object bindingComponent, View view, int i, RelativeLayout relativeLayout, ImageView imageView, RelativeLayout relativeLayout2, CircularImageView circularImageView, ImageView imageView2, ShimmerFrameLayout shimmerFrameLayout, RelativeLayout relativeLayout3, RelativeLayout relativeLayout4) {
        super(bindingComponent, view, i);
        this.back = imageView;
        this.coverImageRound = circularImageView;
        this.instaPreview = imageView2;
    }
}
