/*
 * Binds the creation screen layout to CreationBaseBinding. A static table gives each view id a
 * slot, mapBindings fills a 35-slot array from the inflated root, and the private constructor
 * casts the slots to the view types the base expects. After tagging the root, the constructor
 * marks the binding dirty and requests a rebind, leaving executeBindings to reset the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaroren.insarthighlightcover.R;
import com.quaroren.insarthighlightcover.cutomview.ICanViewShorter;

public class CreationBinding extends CreationBaseBinding {
    /**
     * Maps layout view ids to their slots in the bindings array. No id maps to slot 0; the
     * constructor reads that slot as the root RelativeLayout.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Pending-rebind flag, where nonzero means a rebind is due. The -1 initializer is replaced by
     * 1 in the constructor and by 0 in executeBindings. Each access in this class is synchronized
     * on this.
     */
    public long mDirtyFlags = -1;

    public CreationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 35 is the array length, one more than the highest slot in viewIds (34), so every slot
        // index read below is in range.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 35, viewIds));
    }

    // Receives the views found in the layout, indexed as in viewIds.
    private CreationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view class at that slot in the layout, or construction throws
        // ClassCastException. For example, the sixth and seventh LinearLayout arguments are slot
        // 22 (tabLayout) and slot 31 (tab_remove_text), so the base's tabRemoveText receives the
        // remove-text tab.
        super(bindingComponent, root, 0, (ImageView) bindings[30], (ImageView) bindings[2], (ImageView) bindings[11], (ImageView) bindings[24],
                (RelativeLayout) bindings[10], (ImageView) bindings[12], (RecyclerView) bindings[14], (RelativeLayout) bindings[4],
                (ImageView) bindings[28], (ImageView) bindings[17], (RelativeLayout) bindings[16], (TextView) bindings[19],
                (RecyclerView) bindings[20], (ImageView) bindings[18], (RecyclerView) bindings[21], (ImageView) bindings[34],
                (RelativeLayout) bindings[9], (ImageView) bindings[26], (ImageView) bindings[3], (ImageView) bindings[5],
                (RelativeLayout) bindings[6], (RecyclerView) bindings[15], (RecyclerView) bindings[13], (ImageView) bindings[32],
                (ICanViewShorter) bindings[8], (LinearLayout) bindings[29], (LinearLayout) bindings[23], (LinearLayout) bindings[27],
                (LinearLayout) bindings[33], (LinearLayout) bindings[25], (LinearLayout) bindings[22], (LinearLayout) bindings[31],
                (RelativeLayout) bindings[1], (ImageView) bindings[7]);
        ((RelativeLayout) bindings[0]).setTag(null);
        // Storing this binding under R.id.dataBinding lets code that holds only the root view look
        // the binding up again.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // The flags go to 1 before requestRebind() runs. hasPendingBindings() then reports pending until executeBindings() writes 0.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    // Nothing is bound to variables; only the dirty flags are cleared.
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    // Reports whether a rebind is still pending.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    static {
        viewIds.put(R.id.toolbar, 1);
        viewIds.put(R.id.back, 2);
        viewIds.put(R.id.insta_preview, 3);
        viewIds.put(R.id.cover_edit_layout, 4);
        viewIds.put(R.id.load_cover, 5);
        viewIds.put(R.id.manage_layout, 6);
        viewIds.put(R.id.vertical_line, 7);
        viewIds.put(R.id.saved_image, 8);
        viewIds.put(R.id.emoji_set, 9);
        viewIds.put(R.id.bg_layout, 10);
        viewIds.put(R.id.background, 11);
        viewIds.put(R.id.color_pallete, 12);
        viewIds.put(R.id.recyclerView, 13);
        viewIds.put(R.id.colorRecyclerView, 14);
        viewIds.put(R.id.recyclerEmoji, 15);
        viewIds.put(R.id.customCreationLayout, 16);
        viewIds.put(R.id.custom_background, 17);
        viewIds.put(R.id.custom_sticker, 18);
        viewIds.put(R.id.custom_creation_notation, 19);
        viewIds.put(R.id.customEmojiRecycler, 20);
        viewIds.put(R.id.cutomBGRecycler, 21);
        viewIds.put(R.id.tabLayout, 22);
        viewIds.put(R.id.tab_background, 23);
        viewIds.put(R.id.background_dot, 24);
        viewIds.put(R.id.tab_icon_pack, 25);
        viewIds.put(R.id.icon_pack_dot, 26);
        viewIds.put(R.id.tab_create_icon, 27);
        viewIds.put(R.id.create_icon_dot, 28);
        viewIds.put(R.id.tab_add_text, 29);
        viewIds.put(R.id.add_text_dot, 30);
        viewIds.put(R.id.tab_remove_text, 31);
        viewIds.put(R.id.remove_text_dot, 32);
        viewIds.put(R.id.tab_download, 33);
        viewIds.put(R.id.download_dot, 34);
    }
}
