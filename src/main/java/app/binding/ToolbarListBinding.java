/*
 * Wraps a toolbar-and-list layout that has a banner container in place of a header title. The
 * public constructor fills 11 slots through ViewDataBinding.mapBindings with sViewsWithIds, and
 * the private constructor casts them into ToolbarBindingBase in parameter order. Construction
 * clears the root tag, attaches the binding to the root, sets mDirtyFlags to 1 under the object's
 * lock and requests a rebind. executeBindings and hasPendingBindings then share the flag under
 * that lock, clearing and reading it respectively.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaroren.insarthighlightcover.R;
import com.quaroren.insarthighlightcover.shimmerEffect.ShimmerFrameLayout;

public class ToolbarListBinding extends ToolbarBindingBase {
  // view id -> index in the mapped bindings array
  public static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root RelativeLayout; the ten ids fill indices 1 to 10.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.relative_toolbar, 2);
    sViewsWithIds.put(R.id.back, 3);
    sViewsWithIds.put(R.id.favorite, 4);
    sViewsWithIds.put(R.id.startAppBanner, 5);
    sViewsWithIds.put(R.id.downloadedRecyclerView, 6);
    sViewsWithIds.put(R.id.notation, 7);
    sViewsWithIds.put(R.id.bannerAdContent, 8);
    sViewsWithIds.put(R.id.adView, 9);
    sViewsWithIds.put(R.id.shimmerAdView, 10);
  }

  /**
   * Overwritten with 1 in the constructor, so only 1 or 0 is ever seen from outside.
   */
  public long mDirtyFlags = -1;


  public ToolbarListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 11 slots = the root plus indices 1 through 10.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sViewsWithIds));
  }

  // takes the views found in the layout, indexed as in sViewsWithIds
  private ToolbarListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order follows ToolbarBindingBase's parameters. For example, adView is first and is
    // bindings[9], and startAppBanner is ninth and is bindings[5]; a wrong index throws
    // ClassCastException or binds the wrong view.
    super(bindingComponent, root, 0
        , (RelativeLayout) bindings[9]
        , (ImageView) bindings[3]
        , (RelativeLayout) bindings[8]
        , (RecyclerView) bindings[6]
        , (ImageView) bindings[4]
        , (TextView) bindings[7]
        , (RelativeLayout) bindings[2]
        , (ShimmerFrameLayout) bindings[10]
        , (RelativeLayout) bindings[5]
        , (Toolbar) bindings[1]
        );
    ((RelativeLayout) bindings[0]).setTag(null);
    // Stores the binding on the root under R.id.dataBinding so the data-binding library can look
    // it up.
    root.setTag(R.id.dataBinding, this);
    // Under the lock, a flag of 1 keeps hasPendingBindings true until the rebind runs.
    synchronized(this) {
        this.mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * Only resets the flag, since nothing is bound.
   */
  @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

  /**
   * Any nonzero flag value counts as pending.
   */
  @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
