/*
 * Base for the profile binding. The constructor takes the binding component, the root view, a
 * local field count and nine views. It passes the first three to ViewDataBinding but keeps only
 * the cover image and the root ConstraintLayout as fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quaroren.insarthighlightcover.cutomview.CircularImageView;

public abstract class ProfileBindingBase extends ViewDataBinding {

      public final CircularImageView coverImage;

      /**
       * Holds the layout's root (slot 0 in ProfileBinding); the subclass clears its tag through
       * this field.
       */
      public final ConstraintLayout rootLayout;

  /**
   * Views other than coverImage and rootLayout are accepted in this order but not stored, so
   * callers can only reach those two through the binding.
   */
  public ProfileBindingBase(Object _bindingComponent, View _root, int _localFieldCount
    , CircularImageView coverImage
    , ImageView image
    , LinearLayout linearLayout
    , ConstraintLayout rootLayout
    , CircularImageView profileImage
    , RelativeLayout startAppBanner
    , TextView textView
    , TextView textView3
    , TextView textView4
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.rootLayout = rootLayout;
  }
}
