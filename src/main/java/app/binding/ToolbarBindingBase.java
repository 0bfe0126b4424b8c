/*
 * Base for ToolbarListBinding. The constructor takes ten views after the binding component, root
 * view and local field count, and passes the first three to ViewDataBinding. Only back,
 * downloadedRecyclerView, favorite and notation become public final fields. The ad containers, the
 * toolbar, the relative toolbar and the startAppBanner container are taken but not kept.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaroren.insarthighlightcover.shimmerEffect.ShimmerFrameLayout;

public abstract class ToolbarBindingBase extends ViewDataBinding {

      public final ImageView back;

      public final RecyclerView downloadedRecyclerView;

      public final ImageView favorite;

      public final TextView notation;

  /**
   * Unlike ToolbarRecyclerBindingBase, there is no header title, divider or add-new parameter
   * here, and a startAppBanner container takes their place.
   */
  public ToolbarBindingBase(Object _bindingComponent, View _root, int _localFieldCount
    , RelativeLayout adView
    , ImageView back
    , RelativeLayout bannerAdContent
    , RecyclerView downloadedRecyclerView
    , ImageView favorite
    , TextView notation
    , RelativeLayout relativeToolbar
    , ShimmerFrameLayout shimmerAdView
    , RelativeLayout startAppBanner
    , Toolbar toolbar
  ) {
    // The shown subclass passes 0 as the local field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.downloadedRecyclerView = downloadedRecyclerView;
    this.favorite = favorite;
    this.notation = notation;
  }
}
