/*
 * Base for the splash binding. It forwards component, root and local field count to
 * ViewDataBinding and stores the two images; the highlight text view is taken but not stored.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SplashBindingBase extends ViewDataBinding {

      public final ImageView splashIcon;

      public final ImageView splashLoading;

  public SplashBindingBase(Object _bindingComponent, View _root, int _localFieldCount
    , TextView highlight
    , ImageView splashIcon
    , ImageView splashLoading
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.splashIcon = splashIcon;
    this.splashLoading = splashLoading;
  }
}
