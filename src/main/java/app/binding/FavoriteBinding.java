package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.quaroren.insarthighlightcover.R;
import com.quaroren.insarthighlightcover.shimmerEffect.ShimmerFrameLayout;
import com.quaroren.insarthighlightcover.view.CustomViewPager;

public class FavoriteBinding extends FavoriteBaseBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long mDirtyFlags = -1;

    public FavoriteBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 8 is one above the top viewIds index (7), which matches the reads of bindings[0] through
        // bindings[7].
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, viewIds));
    }

    // Receives the views found in the layout, indexed as in viewIds.
    private FavoriteBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 4 is cast to CustomViewPager and index 7 to ShimmerFrameLayout. The layout's views
        // at those positions must be of these classes.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[6], (ImageView) bindings[2], (RelativeLayout) bindings[5], (CustomViewPager) bindings[4], (ImageView) bindings[3], (ShimmerFrameLayout) bindings[7], (RelativeLayout) bindings[1]);
        ((RelativeLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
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
            // Any nonzero value counts as pending, including the initial -1. Only executeBindings() sets it back
            // to 0, under the same lock.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    static {
        viewIds.put(R.id.toolbar, 1);
        viewIds.put(R.id.back, 2);
        viewIds.put(R.id.favorite, 3);
        viewIds.put(R.id.customViewPager, 4);
        viewIds.put(R.id.bannerAdContent, 5);
        viewIds.put(R.id.adView, 6);
        viewIds.put(R.id.shimmerAdView, 7);
    }
}
