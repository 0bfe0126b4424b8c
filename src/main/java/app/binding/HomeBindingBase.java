/*
 * Holds the home screen's views in public final fields for the code that drives the screen, each
 * assigned once in the constructor. HomeBinding supplies the views, cast from its mapped array, in
 * the constructor's parameter order, which is not the field order. No view is looked up here, so
 * each field is exactly the object passed in, null included.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the home screen, with several lists and a native ad container. The fields are final and
 * set once.
 */
public abstract class HomeBindingBase extends ViewDataBinding {

      public final RecyclerView catCoverRecyclerView;

      public final TextView catCoverText;

      /**
       * Filled from the view with id cat_h_RecyclerView.
       */
      public final RecyclerView catHorizontalRecyclerView;

      public final LinearLayout contentLayout;

      public final RecyclerView categoryRecyclerView;

      public final RecyclerView instaStoryRecyclerView;

      public final TextView instaStoryText;

      public final FrameLayout nativeAdContainer;

      /**
       * Filled from the view with id notation.
       */
      public final TextView notationText;

      public final ImageView searchHome;

      /**
       * Typed as a plain View, so code using it gets only View methods without a cast.
       */
      public final View shimmerView;

  /**
   * contentLayout comes after notationText in the argument list, not where its field is declared.
   * Subclasses must pass it there, because a View or RecyclerView placed in the wrong slot still
   * compiles.
   */
  public HomeBindingBase(Object _bindingComponent, View _root, int _localFieldCount
    , RelativeLayout adLayout
    , RecyclerView catCoverRecyclerView
    , TextView catCoverText
    , RecyclerView catHorizontalRecyclerView
    , RecyclerView categoryRecyclerView
    , RecyclerView instaStoryRecyclerView
    , TextView instaStoryText
    , FrameLayout nativeAdContainer
    , TextView notationText
    , LinearLayout contentLayout
    , ImageView searchHome
    , View shimmerView
  ) {
    // Java requires this call first, so ViewDataBinding is set up before any field here is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.catCoverRecyclerView = catCoverRecyclerView;
    this.catCoverText = catCoverText;
    this.catHorizontalRecyclerView = catHorizontalRecyclerView;
    this.categoryRecyclerView = categoryRecyclerView;
    this.instaStoryRecyclerView = instaStoryRecyclerView;
    this.instaStoryText = instaStoryText;
    this.nativeAdContainer = nativeAdContainer;
    this.notationText = notationText;
    this.contentLayout = contentLayout;
    this.searchHome = searchHome;
    this.shimmerView = shimmerView;
  }
}
