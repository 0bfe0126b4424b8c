/*
 * Base for DownloadedListBinding. The constructor takes twelve views after the binding component,
 * root view and local field count, and passes the first three to ViewDataBinding. It keeps seven
 * of the views as public final fields: the add-new layout, back and favorite images, divider,
 * list, header title and notation text. The ad containers, relative toolbar, shimmer view and
 * toolbar are taken but not stored.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaroren.insarthighlightcover.shimmerEffect.ShimmerFrameLayout;

public abstract class ToolbarRecyclerBindingBase extends ViewDataBinding {

      public final LinearLayout addNewIcon;

      public final ImageView back;

      /**
       * A plain View from R.id.devider (slot 11 in DownloadedListBinding); the spelling is kept
       * from the id.
       */
      public final View devider;

      /**
       * The list from R.id.downloadedRecyclerView, slot 6.
       */
      public final RecyclerView downloadedRecyclerView;

      public final ImageView favorite;

      public final TextView headerTitle;

      public final TextView notation;

  /**
   * The parameters are in alphabetical order, and the subclass must pass its casts in the same
   * order; parameters of the same type, such as the four RelativeLayouts, would still compile if
   * swapped.
   */
  public ToolbarRecyclerBindingBase(Object _bindingComponent, View _root, int _localFieldCount
    , RelativeLayout adView
    , LinearLayout addNewIcon
    , ImageView back
    , RelativeLayout bannerAdContent
    , View devider
    , RecyclerView downloadedRecyclerView
    , ImageView favorite
    , TextView headerTitle
    , TextView notation
    , RelativeLayout relativeToolbar
    , ShimmerFrameLayout shimmerAdView
    , Toolbar toolbar
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addNewIcon = addNewIcon;
    this.back = back;
    this.devider = devider;
    this.downloadedRecyclerView = downloadedRecyclerView;
    this.favorite = favorite;
    this.headerTitle = headerTitle;
    this.notation = notation;
  }
}
