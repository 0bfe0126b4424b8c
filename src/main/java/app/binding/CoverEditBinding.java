package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.quaroren.insarthighlightcover.R;

public class CoverEditBinding extends CoverEditBaseBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long mDirtyFlags = -1;

    public CoverEditBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 8 is one above the top viewIds index (7), so bindings[0] through bindings[7] exist.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, viewIds));
    }

    // Receives the views found in the layout, indexed as in viewIds.
    private CoverEditBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // downloadLayout comes from index 6, the view with id download. Each cast must match the
        // layout's view class, or construction throws ClassCastException.
        super(bindingComponent, root, 0, (ImageView) bindings[4], (FrameLayout) bindings[1], (RelativeLayout) bindings[6], (ImageView) bindings[5], (ImageView) bindings[2], (RelativeLayout) bindings[7], (RelativeLayout) bindings[3]);
        ((RelativeLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Marked pending (1) before requestRebind() runs. executeBindings() sets 0, and hasPendingBindings() returns true for any other
        // value, including the initial -1.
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
        viewIds.put(R.id.cover_edit_layout, 1);
        viewIds.put(R.id.load_cover, 2);
        viewIds.put(R.id.toolbar, 3);
        viewIds.put(R.id.back, 4);
        viewIds.put(R.id.insta_preview, 5);
        viewIds.put(R.id.download, 6);
        viewIds.put(R.id.startAppBanner, 7);
    }
}
