/*
 * Wraps the search screen layout: a search box, a results list, a native-ad frame, an empty-state
 * text, a not-found text and a shimmer placeholder. The public constructor fills 11 slots through
 * ViewDataBinding.mapBindings with sViewsWithIds. The private constructor casts those slots into
 * SearchBindingBase, clears tags on the root and the search container, attaches itself to the root
 * and marks itself dirty before requesting a rebind. mDirtyFlags is shared by executeBindings,
 * which clears it, and hasPendingBindings, which reads it; both hold the object's lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaroren.insarthighlightcover.R;

public class SearchBinding extends SearchBindingBase {
  // view id -> index in the mapped bindings array
  public static final SparseIntArray sViewsWithIds;

  static {
    // Indices start at 2: slot 0 is the root LinearLayout and slot 1, the search container, has no
    // id entry here.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.shimmerView, 2);
    sViewsWithIds.put(R.id.search_home, 3);
    sViewsWithIds.put(R.id.search_txt, 4);
    sViewsWithIds.put(R.id.search_img, 5);
    sViewsWithIds.put(R.id.adLayout, 6);
    sViewsWithIds.put(R.id.nativeAd, 7);
    sViewsWithIds.put(R.id.searchRecyclerView, 8);
    sViewsWithIds.put(R.id.searchbox_empty, 9);
    sViewsWithIds.put(R.id.search_not_founded, 10);
  }

  /**
   * The constructor sets this to 1; executeBindings sets it to 0.
   */
  public long mDirtyFlags = -1;


  public SearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 11 slots cover indices 0 through 10, including slot 1, which is absent from sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sViewsWithIds));
  }

  // takes the views found in the layout, indexed as in sViewsWithIds
  private SearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow the base parameter order. searchContainer is bindings[1], the slot with no id
    // in the map, and shimmerView is bindings[2], cast only to View.
    super(bindingComponent, root, 0
        , (RelativeLayout) bindings[6]
        , (FrameLayout) bindings[7]
        , (LinearLayout) bindings[1]
        , (RelativeLayout) bindings[3]
        , (ImageView) bindings[5]
        , (TextView) bindings[10]
        , (RecyclerView) bindings[8]
        , (SearchView) bindings[4]
        , (TextView) bindings[9]
        , (View) bindings[2]
        );
    ((LinearLayout) bindings[0]).setTag(null);
    // Slot 1 has its tag cleared as well as the root, through the searchContainer field the base
    // stored.
    this.searchContainer.setTag(null);
    // Lets the data-binding library get this binding back from the root view through
    // R.id.dataBinding.
    root.setTag(R.id.dataBinding, this);
    // Under the lock, a flag of 1 makes hasPendingBindings true until the requested rebind clears
    // it.
    synchronized(this) {
        this.mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * With nothing bound, executing bindings just clears the flag.
   */
  @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

  /**
   * Reports pending for any nonzero flag.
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
