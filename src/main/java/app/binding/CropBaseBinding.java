/*
 * Exposes the crop screen's done button, crop view, and left and right rotate buttons as public
 * final fields. Each is set once from a view that a subclass passes to the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.quaroren.insarthighlightcover.cropping.CropImageView;
import com.quaroren.insarthighlightcover.shimmerEffect.ShimmerFrameLayout;

public abstract class CropBaseBinding extends ViewDataBinding {
    public final ImageView cropDone;
    public final CropImageView cropImage;
    public final ImageView rotateLeft;
    public final ImageView rotateRight;

    /**
     * cropDone is the second ImageView argument, and rotateLeft and rotateRight are the third and
     * fourth. Argument order alone decides which button is which.
     */
    public CropBaseBinding(Object bindingComponent, View view, int i, RelativeLayout relativeLayout, ImageView imageView, RelativeLayout relativeLayout2, ImageView imageView2, CropImageView cropImageView, TextView textView, RelativeLayout relativeLayout3, ImageView imageView3, ImageView imageView4, RelativeLayout relativeLayout4, ShimmerFrameLayout shimmerFrameLayout, Toolbar toolbar2) {
        super(bindingComponent, view, i);
        this.cropDone = imageView2;
        this.cropImage = cropImageView;
        this.rotateLeft = imageView3;
        this.rotateRight = imageView4;
    }
}
