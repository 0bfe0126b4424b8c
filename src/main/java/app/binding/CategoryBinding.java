package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaroren.insarthighlightcover.R;

public class CategoryBinding extends CategoryBaseBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long mDirtyFlags = -1;

    public CategoryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 10 is one above the highest viewIds index (9), and bindings[0] through bindings[9] are
        // read below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, viewIds));
    }

    // Receives the views found in the layout, indexed as in viewIds.
    private CategoryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RelativeLayout) bindings[6], (ImageView) bindings[4], (TextView) bindings[8], (ImageView) bindings[5], (FrameLayout) bindings[7], (RecyclerView) bindings[9], (LinearLayout) bindings[1], (View) bindings[2], (RelativeLayout) bindings[3]);
        ((RelativeLayout) bindings[0]).setTag(null);
        // Index 1, contentLayout, has no entry in viewIds, unlike indices 2 to 9. Its plain tag is
        // cleared here, as index 0's is.
        contentLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Set to 1 before requestRebind() is called, so hasPendingBindings() reports a pending rebind until executeBindings() zeroes the
        // flags.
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
        viewIds.put(R.id.shimmerView, 2);
        viewIds.put(R.id.toolbar, 3);
        viewIds.put(R.id.back, 4);
        viewIds.put(R.id.favorite, 5);
        viewIds.put(R.id.adLayout, 6);
        viewIds.put(R.id.nativeAd, 7);
        viewIds.put(R.id.category_title, 8);
        viewIds.put(R.id.recycler_category_cover, 9);
    }
}
