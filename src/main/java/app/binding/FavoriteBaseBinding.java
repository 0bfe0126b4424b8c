/*
 * Exposes the favorites screen's back button and favorite button as public final fields. They are
 * taken from the first and second ImageView arguments that a subclass passes to the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.quaroren.insarthighlightcover.shimmerEffect.ShimmerFrameLayout;
import com.quaroren.insarthighlightcover.view.CustomViewPager;

public abstract class FavoriteBaseBinding extends ViewDataBinding {
    public final ImageView back;
    public final ImageView favorite;

    /**
     * Argument order decides the fields, since both stored views are ImageViews.
     */
    public FavoriteBaseBinding(Object bindingComponent, View view, int i, RelativeLayout relativeLayout, ImageView imageView, RelativeLayout relativeLayout2, CustomViewPager customViewPager2, ImageView imageView2, ShimmerFrameLayout shimmerFrameLayout, RelativeLayout relativeLayout3) {
        super(bindingComponent, view, i);
        this.back = imageView;
        this.favorite = imageView2;
    }
}
