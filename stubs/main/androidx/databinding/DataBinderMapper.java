/* Stand-in for AndroidX data binding's runtime: maps a layout to its binding class. */
package androidx.databinding;

import android.view.View;

public abstract class DataBinderMapper {
    /**
     * Only the one-view getDataBinder is declared; the library's mapper also has a View[] form and
     * getLayoutId.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);
}
