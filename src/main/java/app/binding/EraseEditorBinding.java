/*
 * Wraps the eraser editor layout, whose header, size and offset seekbars, smoothing controls,
 * undo/redo/reset buttons, tab bar and banner area are located by ViewDataBinding.mapBindings in
 * 33 slots keyed by sViewsWithIds. The private constructor casts those slots and passes them, in
 * parameter order, to EraseEditorBindingBase, which stores the views it exposes. Construction ends
 * by attaching the binding to the root, setting mDirtyFlags to 1 under the object's lock and
 * requesting a rebind. executeBindings then clears mDirtyFlags to 0, and hasPendingBindings reads
 * that flag under the same lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.quaroren.insarthighlightcover.R;
import com.quaroren.insarthighlightcover.shimmerEffect.ShimmerFrameLayout;

public class EraseEditorBinding extends EraseEditorBindingBase {
  // view id -> index in the mapped bindings array
  public static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root RelativeLayout, so ids take indices 1 to 32. Each index must be unique,
    // and it must also line up with the cast used for it in the constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.full_view, 1);
    sViewsWithIds.put(R.id.header, 2);
    sViewsWithIds.put(R.id.headerTitle, 3);
    sViewsWithIds.put(R.id.headerEraseLinear, 4);
    sViewsWithIds.put(R.id.eraser_sizeSb, 5);
    sViewsWithIds.put(R.id.erase_size_txt, 6);
    sViewsWithIds.put(R.id.eraser_size, 7);
    sViewsWithIds.put(R.id.image_editor_back, 8);
    sViewsWithIds.put(R.id.imgBk, 9);
    sViewsWithIds.put(R.id.image_edit_done, 10);
    sViewsWithIds.put(R.id.imgDn, 11);
    sViewsWithIds.put(R.id.image_edit_layout, 12);
    sViewsWithIds.put(R.id.edit_seekbar_layout, 13);
    sViewsWithIds.put(R.id.erase_magic, 14);
    sViewsWithIds.put(R.id.erase_progress_count, 15);
    sViewsWithIds.put(R.id.magic_erase_sb, 16);
    sViewsWithIds.put(R.id.erase_layout, 17);
    sViewsWithIds.put(R.id.LinearLayout6, 18);
    sViewsWithIds.put(R.id.Layout6, 19);
    sViewsWithIds.put(R.id.offset_progress, 20);
    sViewsWithIds.put(R.id.offset_seekbar, 21);
    sViewsWithIds.put(R.id.Layout7, 22);
    sViewsWithIds.put(R.id.textView2, 23);
    sViewsWithIds.put(R.id.smooth_progress, 24);
    sViewsWithIds.put(R.id.smooth_progressSb, 25);
    sViewsWithIds.put(R.id.undo_erase, 26);
    sViewsWithIds.put(R.id.redo_erase, 27);
    sViewsWithIds.put(R.id.reset_erase, 28);
    sViewsWithIds.put(R.id.edit_tools_tab, 29);
    sViewsWithIds.put(R.id.bannerAdContent, 30);
    sViewsWithIds.put(R.id.adView, 31);
    sViewsWithIds.put(R.id.shimmerAdView, 32);
  }

  /**
   * The constructor overwrites -1 with 1, so callers only ever observe 1 (rebind pending) or 0.
   */
  public long mDirtyFlags = -1;


  public EraseEditorBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 33 = root slot 0 plus the 32 indexed ids; the count must grow with any new entry in
    // sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 33, sViewsWithIds));
  }

  // takes the views found in the layout, indexed as in sViewsWithIds
  private EraseEditorBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 32 views are passed in the base constructor's parameter order, which is not index order.
    // For example, the first argument is Layout6, which R.id.Layout6 maps to 19, so it is
    // bindings[19]; the sixth, editSeekbarLayout, is bindings[13]. Every index has to match both
    // its id entry above and the cast type here, or construction throws ClassCastException or
    // wires a view into the wrong field.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[19]
        , (LinearLayout) bindings[22]
        , (LinearLayout) bindings[18]
        , (RelativeLayout) bindings[31]
        , (RelativeLayout) bindings[30]
        , (LinearLayout) bindings[13]
        , (TabLayout) bindings[29]
        , (LinearLayout) bindings[17]
        , (LinearLayout) bindings[14]
        , (TextView) bindings[15]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (SeekBar) bindings[5]
        , (LinearLayout) bindings[1]
        , (RelativeLayout) bindings[2]
        , (LinearLayout) bindings[4]
        , (TextView) bindings[3]
        , (LinearLayout) bindings[10]
        , (RelativeLayout) bindings[12]
        , (LinearLayout) bindings[8]
        , (ImageView) bindings[9]
        , (ImageView) bindings[11]
        , (SeekBar) bindings[16]
        , (TextView) bindings[20]
        , (SeekBar) bindings[21]
        , (ImageView) bindings[27]
        , (ImageView) bindings[28]
        , (ShimmerFrameLayout) bindings[32]
        , (TextView) bindings[24]
        , (SeekBar) bindings[25]
        , (TextView) bindings[23]
        , (ImageView) bindings[26]
        );
    ((RelativeLayout) bindings[0]).setTag(null);
    // Lets the data-binding library recover this binding from the root view through the
    // R.id.dataBinding tag key.
    root.setTag(R.id.dataBinding, this);
    // Marking dirty under the lock means hasPendingBindings returns true until the requested
    // rebind runs executeBindings.
    synchronized(this) {
        this.mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * There are no bound variables, so a rebind amounts to resetting the dirty flag to 0 while
   * holding the lock.
   */
  @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

  /**
   * Reports pending while mDirtyFlags is nonzero; the flag is read under the same lock
   * executeBindings writes under.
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
