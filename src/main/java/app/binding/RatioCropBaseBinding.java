/*
 * Exposes the ratio crop screen's views as public final fields: the done button, crop view, ratio
 * icon, A4 and letter rows, rotate buttons and ratio list. A subclass finds them in the layout and
 * passes them to the constructor, which stores each one once.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaroren.insarthighlightcover.cropping.CropImageView;
import com.quaroren.insarthighlightcover.shimmerEffect.ShimmerFrameLayout;

public abstract class RatioCropBaseBinding extends ViewDataBinding {
    public final ImageView cropDone;
    public final CropImageView cropImage;
    public final ImageView ivRatio;
    public final LinearLayout llA4;
    public final LinearLayout llLetter;
    public final ImageView rotateLeft;
    public final ImageView rotateRight;
    public final RecyclerView rvRatio;

    /**
     * Mapping is by position. cropDone, ivRatio, rotateLeft and rotateRight are the second, fifth,
     * sixth and seventh ImageView arguments, and llA4 and llLetter are the first and second
     * LinearLayouts. Reordering same-typed arguments compiles but swaps views.
     */
    public RatioCropBaseBinding(Object bindingComponent, View view, int i, RelativeLayout relativeLayout, ImageView imageView, RelativeLayout relativeLayout2, ImageView imageView2, CropImageView cropImageView, TextView textView, ImageView imageView3, ImageView imageView4, ImageView imageView5, LinearLayout linearLayout, LinearLayout linearLayout2, RelativeLayout relativeLayout3, ImageView imageView6, ImageView imageView7, LinearLayout linearLayout3, RecyclerView recyclerView, ShimmerFrameLayout shimmerFrameLayout, Toolbar toolbar2) {
        super(bindingComponent, view, i);
        this.cropDone = imageView2;
        this.cropImage = cropImageView;
        this.ivRatio = imageView5;
        this.llA4 = linearLayout;
        this.llLetter = linearLayout2;
        this.rotateLeft = imageView6;
        this.rotateRight = imageView7;
        this.rvRatio = recyclerView;
    }
}
