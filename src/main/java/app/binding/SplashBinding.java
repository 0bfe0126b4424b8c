/*
 * Wraps the splash layout, which holds a text view and two images inside a RelativeLayout root.
 * The public constructor fills 4 slots through ViewDataBinding.mapBindings with sViewsWithIds, and
 * the private constructor passes the casts to SplashBindingBase. It then clears the root's tag,
 * attaches itself to the root, sets mDirtyFlags to 1 under its lock and requests a rebind;
 * executeBindings later clears the flag under the same lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.quaroren.insarthighlightcover.R;

public class SplashBinding extends SplashBindingBase {
  // view id -> index in the mapped bindings array
  public static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root, so the three ids take indices 1 to 3.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.highlight, 1);
    sViewsWithIds.put(R.id.splash_icon, 2);
    sViewsWithIds.put(R.id.splash_loading, 3);
  }

  /**
   * Becomes 1 in the constructor and 0 once executeBindings runs.
   */
  public long mDirtyFlags = -1;


  public SplashBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 4 slots = the root plus the three mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sViewsWithIds));
  }

  // takes the views found in the layout, indexed as in sViewsWithIds
  private SplashBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order is highlight (1), splashIcon (2), splashLoading (3), matching both the index
    // map and the base parameters.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (ImageView) bindings[2]
        , (ImageView) bindings[3]
        );
    ((RelativeLayout) bindings[0]).setTag(null);
    // Makes the binding retrievable from the root view through the R.id.dataBinding tag key.
    root.setTag(R.id.dataBinding, this);
    // The flag is set under the lock so hasPendingBindings sees the pending rebind.
    synchronized(this) {
        this.mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * No variables to apply; only the flag is reset.
   */
  @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

  /**
   * True while mDirtyFlags is nonzero.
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
