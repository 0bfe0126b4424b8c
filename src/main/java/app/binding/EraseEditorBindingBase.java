/*
 * Holds the eraser editor's views as public final fields that are set once in the constructor. The
 * constructor takes the binding component, the root view, a local field count and 32 views, and
 * forwards the first three to ViewDataBinding. Only the 20 views assigned in the body become
 * fields; the other parameters, such as the ad containers, the header layout and the two header
 * icons, are taken but not kept. EraseEditorBinding is the shown subclass that supplies these
 * views from the layout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.quaroren.insarthighlightcover.shimmerEffect.ShimmerFrameLayout;

public abstract class EraseEditorBindingBase extends ViewDataBinding {

      /**
       * Set from the view mapped to R.id.edit_tools_tab, slot 29 in EraseEditorBinding.
       */
      public final TabLayout editToolsTab;

      public final LinearLayout eraseLayout;

      public final LinearLayout eraseMagic;

      public final TextView eraseProgressCount;

      public final TextView eraseSizeTxt;

      public final TextView eraserSize;

      /**
       * Eraser size seekbar, slot 5; eraseSizeTxt (slot 6) and eraserSize (slot 7) are the text
       * views beside it.
       */
      public final SeekBar eraserSizeSb;

      public final LinearLayout headerEraseLinear;

      public final TextView headerTitle;

      public final LinearLayout imageEditDone;

      public final RelativeLayout imageEditLayout;

      public final LinearLayout imageEditorBack;

      /**
       * Seekbar in the slot mapped from R.id.magic_erase_sb (16); eraseProgressCount, slot 15, is
       * the text view mapped just before it.
       */
      public final SeekBar magicEraseSb;

      public final TextView offsetProgress;

      /**
       * Seekbar in slot 21; offsetProgress, slot 20, is its paired text view.
       */
      public final SeekBar offsetSeekbar;

      /**
       * redoErase, resetErase and undoErase are ImageViews in slots 27, 28 and 26, so click
       * handlers are attached to images, not buttons.
       */
      public final ImageView redoErase;

      public final ImageView resetErase;

      public final TextView smoothProgress;

      /**
       * Seekbar in slot 25, paired with the smoothProgress text view in slot 24.
       */
      public final SeekBar smoothProgressSb;

      public final ImageView undoErase;

  /**
   * Parameters run largely alphabetically by name, and a subclass must pass views in exactly this
   * order; two neighbours of the same type, such as the several LinearLayouts, can be swapped
   * without any compile-time or cast error.
   */
  public EraseEditorBindingBase(Object _bindingComponent, View _root, int _localFieldCount
    , LinearLayout Layout6
    , LinearLayout Layout7
    , LinearLayout LinearLayout6
    , RelativeLayout adView
    , RelativeLayout bannerAdContent
    , LinearLayout editSeekbarLayout
    , TabLayout editToolsTab
    , LinearLayout eraseLayout
    , LinearLayout eraseMagic
    , TextView eraseProgressCount
    , TextView eraseSizeTxt
    , TextView eraserSize
    , SeekBar eraserSizeSb
    , LinearLayout fullView
    , RelativeLayout header
    , LinearLayout headerEraseLinear
    , TextView headerTitle
    , LinearLayout imageEditDone
    , RelativeLayout imageEditLayout
    , LinearLayout imageEditorBack
    , ImageView imgBk
    , ImageView imgDn
    , SeekBar magicEraseSb
    , TextView offsetProgress
    , SeekBar offsetSeekbar
    , ImageView redoErase
    , ImageView resetErase
    , ShimmerFrameLayout shimmerAdView
    , TextView smoothProgress
    , SeekBar smoothProgressSb
    , TextView textView2
    , ImageView undoErase
  ) {
    // The shown subclass passes 0 for the local field count, matching its lack of bound variables.
    super(_bindingComponent, _root, _localFieldCount);
    this.editToolsTab = editToolsTab;
    this.eraseLayout = eraseLayout;
    this.eraseMagic = eraseMagic;
    this.eraseProgressCount = eraseProgressCount;
    this.eraseSizeTxt = eraseSizeTxt;
    this.eraserSize = eraserSize;
    this.eraserSizeSb = eraserSizeSb;
    this.headerEraseLinear = headerEraseLinear;
    this.headerTitle = headerTitle;
    this.imageEditDone = imageEditDone;
    this.imageEditLayout = imageEditLayout;
    this.imageEditorBack = imageEditorBack;
    this.magicEraseSb = magicEraseSb;
    this.offsetProgress = offsetProgress;
    this.offsetSeekbar = offsetSeekbar;
    this.redoErase = redoErase;
    this.resetErase = resetErase;
    this.smoothProgress = smoothProgress;
    this.smoothProgressSb = smoothProgressSb;
    this.undoErase = undoErase;
  }
}
