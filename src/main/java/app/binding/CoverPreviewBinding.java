package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.quaroren.insarthighlightcover.R;
import com.quaroren.insarthighlightcover.cutomview.CircularImageView;
import com.quaroren.insarthighlightcover.shimmerEffect.ShimmerFrameLayout;

public class CoverPreviewBinding extends CoverPreviewBaseBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long mDirtyFlags = -1;

    public CoverPreviewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 9 is one above the highest viewIds index (8). The private constructor reads bindings[0]
        // through bindings[8].
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, viewIds));
    }

    // Receives the views found in the layout, indexed as in viewIds.
    private CoverPreviewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view class at that index in the layout, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[7], (ImageView) bindings[2], (RelativeLayout) bindings[6], (CircularImageView) bindings[5], (ImageView) bindings[3], (ShimmerFrameLayout) bindings[8], (RelativeLayout) bindings[4], (RelativeLayout) bindings[1]);
        ((RelativeLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The initializer's -1 runs after super(). The value is set to 1 here, before requestRebind() runs,
        // and stays nonzero until executeBindings() clears it.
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
        viewIds.put(R.id.toolbar, 1);
        viewIds.put(R.id.back, 2);
        viewIds.put(R.id.insta_preview, 3);
        viewIds.put(R.id.startAppBanner, 4);
        viewIds.put(R.id.cover_image_round, 5);
        viewIds.put(R.id.bannerAdContent, 6);
        viewIds.put(R.id.adView, 7);
        viewIds.put(R.id.shimmerAdView, 8);
    }
}
