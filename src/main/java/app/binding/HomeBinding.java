/*
 * Binds the home screen layout. The public constructor collects the layout's views into a 13-slot
 * array by id, and the private one casts each slot to the type HomeBindingBase expects and passes
 * it on. The layout declares no variables, so executeBindings only clears the dirty flag, and
 * hasPendingBindings reports whether that flag is still set. The constructor tags the root with
 * this binding and requests a rebind, which runs executeBindings later rather than at once.
 */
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

public class HomeBinding extends HomeBindingBase {
  // view id -> index in the mapped bindings array
  public static final SparseIntArray sViewsWithIds;

  static {
    // Indices start at 2. Index 1 has no id entry here, yet bindings[1] is read below as
    // contentLayout. The ids differ from the field names, for example insta_story_RV maps to
    // instaStoryRecyclerView.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.shimmerView, 2);
    sViewsWithIds.put(R.id.search_home, 3);
    sViewsWithIds.put(R.id.cat_h_RecyclerView, 4);
    sViewsWithIds.put(R.id.insta_story_tv, 5);
    sViewsWithIds.put(R.id.insta_story_RV, 6);
    sViewsWithIds.put(R.id.adLayout, 7);
    sViewsWithIds.put(R.id.nativeAd, 8);
    sViewsWithIds.put(R.id.cat_cover_TextView, 9);
    sViewsWithIds.put(R.id.cat_cover_RecyclerView, 10);
    sViewsWithIds.put(R.id.categoryRecyclerView, 11);
    sViewsWithIds.put(R.id.notation, 12);
  }

  /**
   * All bits are set until the constructor writes 1; 0 means nothing is pending.
   */
  public long mDirtyFlags = -1;


  /**
   * DataBinderMapperImpl calls this for fragment_home.
   */
  public HomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 13 covers slots 0 through 12.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sViewsWithIds));
  }

  // takes the views found in the layout, indexed as in sViewsWithIds
  private HomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order follows HomeBindingBase, so bindings[1] is passed tenth as contentLayout.
    super(bindingComponent, root, 0
        , (RelativeLayout) bindings[7]
        , (RecyclerView) bindings[10]
        , (TextView) bindings[9]
        , (RecyclerView) bindings[4]
        , (RecyclerView) bindings[11]
        , (RecyclerView) bindings[6]
        , (TextView) bindings[5]
        , (FrameLayout) bindings[8]
        , (TextView) bindings[12]
        , (LinearLayout) bindings[1]
        , (ImageView) bindings[3]
        , (View) bindings[2]
        );
    ((LinearLayout) bindings[0]).setTag(null);
    // Clears the plain tag on contentLayout as well as on the root.
    this.contentLayout.setTag(null);
    // Lets a later lookup on the root view find this binding under the dataBinding tag key.
    root.setTag(R.id.dataBinding, this);
    // The flag is set before requestRebind, so hasPendingBindings is true until executeBindings
    // clears it.
    synchronized(this) {
        this.mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
    public void executeBindings() {
        synchronized(this) {
            // No bound values exist, so a rebind only marks the binding clean.
            mDirtyFlags = 0L;
        }
    }

  @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock as the writes, so a caller on another thread sees the
            // latest value of the 64-bit flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
