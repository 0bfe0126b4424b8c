/*
 * Binds the ratio crop screen layout to RatioCropBaseBinding. viewIds gives each view id a slot,
 * mapBindings fills a 19-slot array from the root, and the private constructor casts the slots
 * into the base constructor's parameter order. The root is then tagged with this binding, and a
 * rebind is marked pending and requested, leaving executeBindings to reset the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaroren.insarthighlightcover.R;
import com.quaroren.insarthighlightcover.cropping.CropImageView;
import com.quaroren.insarthighlightcover.shimmerEffect.ShimmerFrameLayout;

public class RatioCropBinding extends RatioCropBaseBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long mDirtyFlags = -1;

    public RatioCropBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 19 is one more than the highest slot in viewIds (18), so slot 18 for rotate_right is in
        // range.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, viewIds));
    }

    // Receives the views found in the layout, indexed as in viewIds.
    private RatioCropBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Traced: the fifth ImageView argument is slot 15 (ivRatio), and the LinearLayouts at
        // slots 13 and 16 are llA4 and llLetter, matching the base fields of those names. A cast
        // that does not match the layout's view class throws ClassCastException.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[9], (ImageView) bindings[3], (RelativeLayout) bindings[8], (ImageView) bindings[5],
                (CropImageView) bindings[6], (TextView) bindings[4], (ImageView) bindings[14], (ImageView) bindings[17], (ImageView) bindings[15],
                (LinearLayout) bindings[13], (LinearLayout) bindings[16], (RelativeLayout) bindings[2], (ImageView) bindings[12],
                (ImageView) bindings[18], (LinearLayout) bindings[11], (RecyclerView) bindings[7], (ShimmerFrameLayout) bindings[10],
                (Toolbar) bindings[1]);
        ((RelativeLayout) bindings[0]).setTag(null);
        // Storing this binding under R.id.dataBinding lets code that holds only the root view find
        // it.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Marked pending (1) before requestRebind() runs. executeBindings() clears it to 0, and hasPendingBindings() treats any other
            // value as pending.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    // Nothing is bound to variables; only the dirty flags are cleared.
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    // Reports whether a rebind is still pending.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    static {
        // No id is mapped to slot 0; the constructor reads that slot as the root RelativeLayout.
        viewIds.put(R.id.toolbar, 1);
        viewIds.put(R.id.relative_toolbar, 2);
        viewIds.put(R.id.back, 3);
        viewIds.put(R.id.header_title, 4);
        viewIds.put(R.id.crop_done, 5);
        viewIds.put(R.id.cropImage, 6);
        viewIds.put(R.id.rvRatio, 7);
        viewIds.put(R.id.bannerAdContent, 8);
        viewIds.put(R.id.adView, 9);
        viewIds.put(R.id.shimmerAdView, 10);
        viewIds.put(R.id.rotation_toolbar, 11);
        viewIds.put(R.id.rotate_left, 12);
        viewIds.put(R.id.llA4, 13);
        viewIds.put(R.id.ivA4, 14);
        viewIds.put(R.id.ivRatio, 15);
        viewIds.put(R.id.llLetter, 16);
        viewIds.put(R.id.ivLetter, 17);
        viewIds.put(R.id.rotate_right, 18);
    }
}
