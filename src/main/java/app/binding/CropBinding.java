/*
 * Binds the crop screen layout to CropBaseBinding. viewIds assigns each view id a slot,
 * mapBindings fills a 13-slot array from the root, and the private constructor casts the slots
 * into the base constructor's order. It then tags the root, marks a rebind pending and requests
 * it, leaving executeBindings to reset the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.quaroren.insarthighlightcover.R;
import com.quaroren.insarthighlightcover.cropping.CropImageView;
import com.quaroren.insarthighlightcover.shimmerEffect.ShimmerFrameLayout;

public class CropBinding extends CropBaseBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long mDirtyFlags = -1;

    public CropBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 13 is one more than the highest slot in viewIds (12).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, viewIds));
    }

    // Receives the views found in the layout, indexed as in viewIds.
    private CropBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Tracing the rotate buttons: the third ImageView argument is slot 12 (rotate_left) and
        // the fourth is slot 11 (rotate_right). The base's rotateLeft and rotateRight therefore
        // get the matching views even though the slots are out of order. A cast that does not
        // match the layout throws ClassCastException.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[8], (ImageView) bindings[3], (RelativeLayout) bindings[7], (ImageView) bindings[5],
                (CropImageView) bindings[6], (TextView) bindings[4], (RelativeLayout) bindings[2], (ImageView) bindings[12], (ImageView) bindings[11],
                (RelativeLayout) bindings[10], (ShimmerFrameLayout) bindings[9], (Toolbar) bindings[1]);
        ((RelativeLayout) bindings[0]).setTag(null);
        // Tagging the root with this binding lets lookups that start from the root view return it.
        root.setTag(R.id.dataBinding, this);
        // Set to pending (1) before requestRebind() runs. Any nonzero value, including the initial -1, makes
        // hasPendingBindings() return true.
        synchronized (this) {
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
        // Slot 0 is left out of the table; the constructor reads it as the root RelativeLayout.
        viewIds.put(R.id.toolbar, 1);
        viewIds.put(R.id.relative_toolbar, 2);
        viewIds.put(R.id.back, 3);
        viewIds.put(R.id.header_title, 4);
        viewIds.put(R.id.crop_done, 5);
        viewIds.put(R.id.cropImage, 6);
        viewIds.put(R.id.bannerAdContent, 7);
        viewIds.put(R.id.adView, 8);
        viewIds.put(R.id.shimmerAdView, 9);
        viewIds.put(R.id.rotation_toolbar, 10);
        viewIds.put(R.id.rotate_right, 11);
        viewIds.put(R.id.rotate_left, 12);
    }
}
