package app.share.sharedwithme.adapter;

import android.view.View;
import android.widget.FrameLayout;

import app.helpers.TextHelpers;
import app.filter.list.FileItem;
import app.share.sharedwithme.SharedWithMeFragment;

/**
 * Tap on a shared item. In selection mode it toggles the row's selected state; otherwise it opens
 * the item. The listener must be a SharedWithMeFragment.
 */
public final class SharedByMeItemClick implements View.OnClickListener {

    public final SharedItemAdapter2 adapter;
    public final int position;
    public final SharedItemAdapter2.ItemViewHolder holder;

    public SharedByMeItemClick(SharedItemAdapter2 adapter, int position, SharedItemAdapter2.ItemViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        SharedItemAdapter2.ItemActionListener listener = adapter.listener;
        FrameLayout unselectedLayout = holder.unselectedLayout;
        FrameLayout selectedLayout = holder.selectedLayout;
        SharedWithMeFragment fragment = (SharedWithMeFragment) listener;
        // Nothing happens while items is empty, because every lookup below reads items.get(0).
        if (fragment.items.size() >= 1) {
            if (fragment.selectionMode) {
                String id = ((FileItem) TextHelpers.getFilterItemAt(fragment.items.get(0), position)).getId();
                // Is there an entry with this ID that is already marked as selected?
                boolean alreadySelected = false;
                // The ID match ignores case. An entry counts as selected only when its SELECTED
                // value is "true" in any case.
                for (int index = 0; index < fragment.selectedItems.size(); index++) {
                    if (fragment.selectedItems.get(index).get("ID").equalsIgnoreCase(id)
                            && fragment.selectedItems.get(index).get("SELECTED").equalsIgnoreCase("true")) {
                        alreadySelected = true;
                        break;
                    }
                }
                // If the entry is already selected, the row shows its unselected layout and the
                // entry is removed, so a second tap undoes the first.
                if (alreadySelected) {
                    unselectedLayout.setVisibility(View.VISIBLE);
                    selectedLayout.setVisibility(View.GONE);
                    String selectedId = ((FileItem) TextHelpers.getFilterItemAt(fragment.items.get(0), position)).getId();
                    ((FileItem) TextHelpers.getFilterItemAt(fragment.items.get(0), position)).getType();
                    fragment.removeSelection(selectedId);
                } else {
                    unselectedLayout.setVisibility(View.GONE);
                    selectedLayout.setVisibility(View.VISIBLE);
                    // Flags are stored as strings: canShare as "true"/"false" and accessFlag as
                    // "TRUE"/"FALSE". Only a value of exactly 1 counts as set.
                    fragment.addSelection("true",
                            ((FileItem) TextHelpers.getFilterItemAt(fragment.items.get(0), position)).getId(),
                            ((FileItem) TextHelpers.getFilterItemAt(fragment.items.get(0), position)).getType(),
                            ((FileItem) TextHelpers.getFilterItemAt(fragment.items.get(0), position)).getCanShare() == 1 ? "true" : "false",
                            ((FileItem) TextHelpers.getFilterItemAt(fragment.items.get(0), position)).getAccessFlag() == 1 ? "TRUE" : "FALSE",
                            ((FileItem) TextHelpers.getFilterItemAt(fragment.items.get(0), position)).getDetails(),
                            ((FileItem) TextHelpers.getFilterItemAt(fragment.items.get(0), position)).getStateFlag() == 1);
                }
                // The selection is refreshed after either branch. Returning here stops a tap in
                // selection mode from also opening the item.
                fragment.refreshSelection();
                return;
            }
            fragment.openItem(position);
            fragment.onItemOpened();
        }
    }
}
