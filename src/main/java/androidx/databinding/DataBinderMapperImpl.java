package androidx.databinding;

import android.view.View;

import com.quaroren.insarthighlightcover.R;

import app.binding.SplashBinding;

/** The app's layouts and their binding classes, as a generated mapper holds them. */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.activity_splash) {
            return new SplashBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("No binding for layout " + view.getResources().getResourceName(layoutId));
    }
}
