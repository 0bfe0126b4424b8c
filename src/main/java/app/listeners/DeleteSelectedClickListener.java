/*
 * Serves the multi-select screen. Mode 0 acts as back. Any other mode removes every selected cover
 * from the adapter, notifies it once, ends the static selection action mode and closes
 * activity.deleteDialog.
 */
package app.listeners;

import android.app.Dialog;
import android.view.ActionMode;
import android.view.View;

import com.quaroren.insarthighlightcover.screens.CustomEmojiScreen;

import java.util.ArrayList;

import app.adapters.CoverAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteSelectedClickListener implements View.OnClickListener {
  public final int mode;

  public final CustomEmojiScreen activity;

  public DeleteSelectedClickListener(final CustomEmojiScreen activity, final int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public final void onClick(final View view) {
    switch (mode) {
      case 0: {
        CustomEmojiScreen activity = this.activity;
        activity.onBackPressed();
        return;
      }
      default: {
        CustomEmojiScreen activity = this.activity;
        int next;
        // Items are removed one at a time in list order, so each removal must see positions
        // already shifted for the earlier ones. With selections [2, 5, 3], removing 2 turns 5 into
        // 4 and 3 into 2; then 4 is removed (the old 5), then 2 (the old 3).
        for (int i = 0; i < activity.selectedPositions.size(); i = next) {
          int j;
          next = j = i + 1;
          // shift the later selected positions down past the item removed at i
          for (; j < activity.selectedPositions.size(); j++) {
            Integer current = activity.selectedPositions.get(i);
            Intrinsics.checkNotNullExpressionValue(current, "multiselect_list[i]");
            int currentPosition = current.intValue();
            Integer later = activity.selectedPositions.get(j);
            Intrinsics.checkNotNullExpressionValue(later, "multiselect_list[j]");
            // Only later positions above the removed one move; smaller ones sit before it and keep
            // their index.
            if (currentPosition < later.intValue()) {
              ArrayList<Integer> selected = activity.selectedPositions;
              selected.set(j, selected.get(j).intValue() - 1);
            }
          }
          CoverAdapter coverAdapter = activity.adapter;
          Intrinsics.checkNotNull(coverAdapter);
          Integer position = activity.selectedPositions.get(i);
          Intrinsics.checkNotNullExpressionValue(position, "multiselect_list[i]");
          coverAdapter.removeItem(position.intValue());
        }
        // With an empty selection the loop is skipped and only these closing steps run.
        CoverAdapter coverAdapter = activity.adapter;
        Intrinsics.checkNotNull(coverAdapter);
        coverAdapter.notifyDataSetChanged();
        ActionMode selectionActionMode = CustomEmojiScreen.selectionActionMode;
        Intrinsics.checkNotNull(selectionActionMode);
        selectionActionMode.finish();
        Dialog deleteDialog = activity.deleteDialog;
        Intrinsics.checkNotNull(deleteDialog);
        deleteDialog.dismiss();
        return;
      }
    }
  }
}
