/*
 * Wraps a layout with a toolbar, a list and a banner area. The public constructor asks
 * ViewDataBinding.mapBindings for 13 view slots using the id-to-index table sViewsWithIds. The
 * private constructor casts each slot and hands it to ToolbarRecyclerBindingBase, which keeps the
 * views it exposes as fields. Construction then attaches the binding to the root view, marks it
 * dirty under the object's lock and requests a rebind. executeBindings and hasPendingBindings
 * share mDirtyFlags under that same lock; with no bound variables, a rebind only clears the flag.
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
import com.quaroren.insarthighlightcover.shimmerEffect.ShimmerFrameLayout;

public class DownloadedListBinding extends ToolbarRecyclerBindingBase {
  // view id -> index in the mapped bindings array
  public static final SparseIntArray sViewsWithIds;

  static {
    // Indices start at 1 because slot 0 holds the root RelativeLayout; the highest index here, 12,
    // is why 13 slots are requested below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.relative_toolbar, 2);
    sViewsWithIds.put(R.id.back, 3);
    sViewsWithIds.put(R.id.header_title, 4);
    sViewsWithIds.put(R.id.favorite, 5);
    sViewsWithIds.put(R.id.downloadedRecyclerView, 6);
    sViewsWithIds.put(R.id.notation, 7);
    sViewsWithIds.put(R.id.bannerAdContent, 8);
    sViewsWithIds.put(R.id.adView, 9);
    sViewsWithIds.put(R.id.shimmerAdView, 10);
    sViewsWithIds.put(R.id.devider, 11);
    sViewsWithIds.put(R.id.add_new_icon, 12);
  }

  /**
   * The -1 start value never survives construction: the constructor sets 1 before returning, and
   * executeBindings later sets 0.
   */
  public long mDirtyFlags = -1;


  public DownloadedListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 13 = the root in slot 0 plus indices 1 through 12 from sViewsWithIds; adding a view means
    // adding both a map entry and one to this count.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sViewsWithIds));
  }

  // takes the views found in the layout, indexed as in sViewsWithIds
  private DownloadedListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's parameter order, not index order, so each cast must
    // match the index its id got above: adView comes first and is bindings[9] because R.id.adView
    // maps to 9. A mismatched index makes the cast throw ClassCastException or puts the wrong view
    // in a field.
    super(bindingComponent, root, 0
        , (RelativeLayout) bindings[9]
        , (LinearLayout) bindings[12]
        , (ImageView) bindings[3]
        , (RelativeLayout) bindings[8]
        , (View) bindings[11]
        , (RecyclerView) bindings[6]
        , (ImageView) bindings[5]
        , (TextView) bindings[4]
        , (TextView) bindings[7]
        , (RelativeLayout) bindings[2]
        , (ShimmerFrameLayout) bindings[10]
        , (Toolbar) bindings[1]
        );
    ((RelativeLayout) bindings[0]).setTag(null);
    // Stores this binding on the root under R.id.dataBinding so the data-binding library can find
    // it again from the view.
    root.setTag(R.id.dataBinding, this);
    // Setting the flag under the lock makes hasPendingBindings report true until the rebind
    // requested next has run.
    synchronized(this) {
        this.mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * Runs when the requested rebind fires; this binding has no variables to push into views, so
   * clearing the flag under the lock is all it does.
   */
  @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

  /**
   * Any nonzero flag value, the initial -1 included, counts as pending.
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
