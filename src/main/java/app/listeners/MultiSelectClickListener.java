/*
 * Handles the two buttons shown while items are multi-selected on the custom backgrounds screen:
 * back, or delete. Delete takes the entries of the screen's selectedPositions in list order and
 * removes each from the CoverAdapter. It then refreshes the whole list, finishes the static
 * activeActionMode and dismisses deleteDialog.
 */
package app.listeners;

import android.app.Dialog;
import android.view.ActionMode;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quaroren.insarthighlightcover.screens.CustomBackgroundsScreen;

import app.adapters.CoverAdapter;

public final class MultiSelectClickListener implements View.OnClickListener {
    // 0 goes back, anything else deletes the selected items
    public final int variant;
    public final CustomBackgroundsScreen screen;

    public MultiSelectClickListener(CustomBackgroundsScreen customBackgroundsScreen, int i) {
        this.variant = i;
        this.screen = customBackgroundsScreen;
    }

    @Override
    public final void onClick(View view) {
        int i = this.variant;
        CustomBackgroundsScreen customBackgroundsScreen = this.screen;
        switch (i) {
            case 0:
                customBackgroundsScreen.onBackPressed();
                return;
            default:
                int next;
                // selectedPositions is rewritten in place, so after the loop it no longer holds
                // the original indexes.
                for (int i2 = 0; i2 < customBackgroundsScreen.selectedPositions.size(); i2 = next) {
                    next = i2 + 1;
                    int i3 = next;
                    // Later selected positions shift down by one once this item is removed
                    while (i3 < customBackgroundsScreen.selectedPositions.size()) {
                        int intValue = customBackgroundsScreen.selectedPositions.get(i2);
                        // Only later entries larger than the removed one move. Example: selected
                        // [2, 5, 3] becomes [2, 4, 2] when 2 is removed, so the next removals hit
                        // the items first at 5 and 3.
                        if (intValue < customBackgroundsScreen.selectedPositions.get(i3)) {
                            customBackgroundsScreen.selectedPositions.set(i3, customBackgroundsScreen.selectedPositions.get(i3) - 1);
                        }
                        i3++;
                    }
                    CoverAdapter coverAdapter = customBackgroundsScreen.adapter;
                    coverAdapter.removeItem(customBackgroundsScreen.selectedPositions.get(i2));
                }
                RecyclerView.Adapter adapter = customBackgroundsScreen.adapter;
                // The list is refreshed once after all removals rather than once per item.
                adapter.notifyDataSetChanged();
                ActionMode actionMode = CustomBackgroundsScreen.activeActionMode;
                actionMode.finish();
                Dialog dialog = customBackgroundsScreen.deleteDialog;
                dialog.dismiss();
                return;
        }
    }
}
