/*
 * Made for one category page from the pager adapter and that page's position; a tap starts
 * CategoryExpandActivity from the adapter's context.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import com.quaroren.insarthighlightcover.CategoryExpandActivity;
import com.quaroren.insarthighlightcover.feeddata.Category;

/** A category page's tap: opens all the covers of that category. */
public final class CategoryClickListener implements View.OnClickListener {
    public final CategoryPagerAdapter adapter;
    public final int position;

    public CategoryClickListener(CategoryPagerAdapter categoryPagerAdapter, int position) {
        this.adapter = categoryPagerAdapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Looked up at click time, not when the listener is made, so the adapter's list must still
        // hold an entry at position when the tap comes.
        Category category = adapter.getCategories().get(position);
        Intent intent = new Intent(adapter.getContext(), CategoryExpandActivity.class);
        intent.putExtra("cat_name", category.getCat_name());
        intent.putExtra("cat_id", category.getCat_id());
        adapter.getContext().startActivity(intent);
    }
}
