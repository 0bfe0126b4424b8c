/*
 * Base for the search binding. The constructor takes the binding component, the root view, a local
 * field count and ten views, and passes the first three to ViewDataBinding. Seven of the views are
 * stored as public final fields; adLayout, searchHome and searchImg are taken but not kept.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SearchBindingBase extends ViewDataBinding {

      public final FrameLayout nativeAd;

      public final LinearLayout searchContainer;

      public final TextView searchNotFounded;

      /**
       * Set from R.id.searchRecyclerView (slot 8), although the field is named searchRecycler.
       */
      public final RecyclerView searchRecycler;

      /**
       * A platform SearchView, taken from the slot mapped by R.id.search_txt.
       */
      public final SearchView searchTxt;

      public final TextView searchboxEmpty;

      /**
       * Typed as a plain View, so callers must cast it to use any shimmer-specific methods.
       */
      public final View shimmerView;

  public SearchBindingBase(Object _bindingComponent, View _root, int _localFieldCount
    , RelativeLayout adLayout
    , FrameLayout nativeAd
    , LinearLayout searchContainer
    , RelativeLayout searchHome
    , ImageView searchImg
    , TextView searchNotFounded
    , RecyclerView searchRecycler
    , SearchView searchTxt
    , TextView searchboxEmpty
    , View shimmerView
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nativeAd = nativeAd;
    this.searchContainer = searchContainer;
    this.searchNotFounded = searchNotFounded;
    this.searchRecycler = searchRecycler;
    this.searchTxt = searchTxt;
    this.searchboxEmpty = searchboxEmpty;
    this.shimmerView = shimmerView;
  }
}
