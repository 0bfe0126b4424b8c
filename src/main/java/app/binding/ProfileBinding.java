/*
 * Wraps the profile layout, which has a ConstraintLayout root, two circular images, an image,
 * three text views and a banner container. The public constructor has ViewDataBinding.mapBindings
 * fill 9 slots using sViewsWithIds. The private constructor casts those slots into
 * ProfileBindingBase, clears the root's plain tag, attaches itself to the root and marks itself
 * dirty under its lock before requesting a rebind. executeBindings clears mDirtyFlags and
 * hasPendingBindings reads it, both under that lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quaroren.insarthighlightcover.R;
import com.quaroren.insarthighlightcover.cutomview.CircularImageView;

public class ProfileBinding extends ProfileBindingBase {
  // view id -> index in the mapped bindings array
  public static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is left for the ConstraintLayout root; the ids fill indices 1 to 8.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.linearLayout, 1);
    sViewsWithIds.put(R.id.textView3, 2);
    sViewsWithIds.put(R.id.textView4, 3);
    sViewsWithIds.put(R.id.textView, 4);
    sViewsWithIds.put(R.id.profile_image, 5);
    sViewsWithIds.put(R.id.image, 6);
    sViewsWithIds.put(R.id.cover_image, 7);
    sViewsWithIds.put(R.id.startAppBanner, 8);
  }

  /**
   * Replaced by 1 in the constructor, then by 0 on the first executeBindings.
   */
  public long mDirtyFlags = -1;


  public ProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 9 slots = root plus indices 1 through 8.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sViewsWithIds));
  }

  // takes the views found in the layout, indexed as in sViewsWithIds
  private ProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The root in bindings[0] is passed as the rootLayout argument; the other casts must agree
    // with the indices above, e.g. coverImage is bindings[7] because R.id.cover_image maps to 7.
    super(bindingComponent, root, 0
        , (CircularImageView) bindings[7]
        , (ImageView) bindings[6]
        , (LinearLayout) bindings[1]
        , (ConstraintLayout) bindings[0]
        , (CircularImageView) bindings[5]
        , (RelativeLayout) bindings[8]
        , (TextView) bindings[4]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        );
    // The root is reached through the rootLayout field here, since the base kept it, rather than
    // through bindings[0].
    this.rootLayout.setTag(null);
    // Stores the binding on the root view under R.id.dataBinding for lookup by the data-binding
    // library.
    root.setTag(R.id.dataBinding, this);
    // A nonzero flag set under the lock keeps hasPendingBindings true until the rebind runs.
    synchronized(this) {
        this.mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * No variables are bound, so the rebind only resets the flag.
   */
  @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

  /**
   * Nonzero, including the initial -1, means a rebind is still pending.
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
