/*
 * Maps a layout resource id to the binding object for a view inflated from that layout.
 * getDataBinder compares the id with each known layout in a fixed order and constructs the paired
 * binding class around the given component and view; that binding then finds its own child views
 * and registers itself. Each call builds a new binding, and nothing is cached. An id that matches
 * none of the layouts ends in an exception, never a null result.
 */
package androidx.databinding;

import android.view.View;

import com.quaroren.insarthighlightcover.R;

import app.binding.CategoryBinding;
import app.binding.CoverEditBinding;
import app.binding.CoverPreviewBinding;
import app.binding.CreationBinding;
import app.binding.CropBinding;
import app.binding.DownloadedListBinding;
import app.binding.EraseEditorBinding;
import app.binding.FavoriteBinding;
import app.binding.HomeBinding;
import app.binding.ProfileBinding;
import app.binding.RatioCropBinding;
import app.binding.SearchBinding;
import app.binding.SplashBinding;
import app.binding.ToolbarListBinding;

/** The app's layouts and their binding classes, as a generated mapper holds them. */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // The first equal id wins, so each layout id belongs in one branch only. A binding class
        // need not share its layout's name: fragment_home builds HomeBinding, while
        // abc_cover_download builds CoverEditBinding.
        if (layoutId == R.layout.activity_splash) {
            return new SplashBinding(bindingComponent, view);
        } else if (layoutId == R.layout.abc_category_expand_activity) {
            return new CategoryBinding(bindingComponent, view);
        } else if (layoutId == R.layout.fragment_home) {
            return new HomeBinding(bindingComponent, view);
        } else if (layoutId == R.layout.abc_cover_download) {
            return new CoverEditBinding(bindingComponent, view);
        } else if (layoutId == R.layout.status_full_preview) {
            return new CoverPreviewBinding(bindingComponent, view);
        } else if (layoutId == R.layout.abc_create_new_cover) {
            return new CreationBinding(bindingComponent, view);
        } else if (layoutId == R.layout.abc_crop_activity) {
            return new CropBinding(bindingComponent, view);
        } else if (layoutId == R.layout.abc_custom_emoji_screen) {
            return new DownloadedListBinding(bindingComponent, view);
        } else if (layoutId == R.layout.abc_custom_emoji_activity) {
            return new EraseEditorBinding(bindingComponent, view);
        } else if (layoutId == R.layout.abc_activity_category) {
            return new FavoriteBinding(bindingComponent, view);
        } else if (layoutId == R.layout.preview) {
            return new ProfileBinding(bindingComponent, view);
        } else if (layoutId == R.layout.abc_crop_story_activity) {
            return new RatioCropBinding(bindingComponent, view);
        } else if (layoutId == R.layout.abc_search_fragment) {
            return new SearchBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_downloaded_covers) {
            return new ToolbarListBinding(bindingComponent, view);
        }
        // Reached only for an unlisted id. The message takes the layout name from
        // view.getResources(), so view must be non-null here too, and getResourceName throws
        // Resources.NotFoundException when the id is no resource at all.
        throw new IllegalArgumentException("No binding for layout " + view.getResources().getResourceName(layoutId));
    }
}
