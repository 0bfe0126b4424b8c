/*
 * Exposes the category screen's views as public final fields: the back button, title text, content
 * area, ad frame, cover list and shimmer placeholder. A subclass finds the views in the inflated
 * layout and passes them up through the constructor, and each field keeps its view from then on.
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

public abstract class CategoryBaseBinding extends ViewDataBinding {
    public final ImageView back;
    public final TextView categoryTitle;
    public final LinearLayout contentLayout;
    public final FrameLayout nativeAd;
    public final RecyclerView recyclerCategoryCover;
    public final View shimmerView;

    /**
     * Fields are filled by parameter position. Arguments of the same type, such as the two
     * ImageViews, must arrive in this order, or the wrong view lands in a field.
     */
    public CategoryBaseBinding(Object bindingComponent, View view, int i, RelativeLayout relativeLayout, ImageView imageView, TextView textView, ImageView imageView2, FrameLayout frameLayout, RecyclerView recyclerView, LinearLayout linearLayout, View view2, RelativeLayout relativeLayout2) {
        super(bindingComponent, view, i);
        this.back = imageView;
        this.categoryTitle = textView;
        this.nativeAd = frameLayout;
        this.recyclerCategoryCover = recyclerView;
        this.contentLayout = linearLayout;
        this.shimmerView = view2;
    }
}
