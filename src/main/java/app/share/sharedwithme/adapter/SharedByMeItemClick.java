/*
 * Handles a tap on a row of SharedWithMeItemAdapter, whose action listener must be a
 * SharedWithMeFragment. When the fragment has no items the tap does nothing. In selection mode the
 * tap toggles the row: it looks up the item's document ID in fragment.selectionItems, swaps the
 * selected and unselected frames, and calls deselectItem or updateItemSelection before
 * updateSelectionUi. Outside selection mode it opens the item and then calls refreshSelection.
 */
package app.share.sharedwithme.adapter;

import android.view.View;
import android.widget.FrameLayout;

import app.helpers.TextHelpers;
import app.filter.list.FileItem;
import app.share.sharedwithme.SharedWithMeFragment;

public final class SharedByMeItemClick implements View.OnClickListener {

    public final SharedWithMeItemAdapter adapter;
    public final int position;
    public final SharedWithMeItemAdapter.ItemViewHolder holder;

    public SharedByMeItemClick(SharedWithMeItemAdapter adapter, int position, SharedWithMeItemAdapter.ItemViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        SharedWithMeItemAdapter.ItemActionListener listener = adapter.actionListener;
        FrameLayout unselectedLayout = holder.unselectedFrame;
        FrameLayout selectedLayout = holder.selectedFrame;
        SharedWithMeFragment fragment = (SharedWithMeFragment) listener;
        // fragment.items.get(0) is read below, so an empty list must stop here; with a size of 0
        // the tap is ignored.
        if (fragment.items.size() >= 1) {
            if (fragment.isSelectionBusy) {
                // The item comes from the first entry of fragment.items at the bound position,
                // through TextHelpers.getFilterItemAt.
                String id = ((FileItem) TextHelpers.getFilterItemAt(fragment.items.get(0), position)).getDocumentId();
                // Is there an entry with this ID that is already marked as selected?
                boolean alreadySelected = false;
                // The scan stops at the first row whose ID matches ignoring case and whose
                // SELECTED value is "true" ignoring case. An ID present only with SELECTED "false"
                // counts as not selected, so it goes to updateItemSelection again.
                for (int index = 0; index < fragment.selectionItems.size(); index++) {
                    if (fragment.selectionItems.get(index).get("ID").equalsIgnoreCase(id)
                            && fragment.selectionItems.get(index).get("SELECTED").equalsIgnoreCase("true")) {
                        alreadySelected = true;
                        break;
                    }
                }
                if (alreadySelected) {
                    // Showing the unselected frame and hiding the selected one marks the row as
                    // deselected on screen before the fragment's state changes.
                    unselectedLayout.setVisibility(View.VISIBLE);
                    selectedLayout.setVisibility(View.GONE);
                    String selectedId = ((FileItem) TextHelpers.getFilterItemAt(fragment.items.get(0), position)).getDocumentId();
                    ((FileItem) TextHelpers.getFilterItemAt(fragment.items.get(0), position)).getType();
                    fragment.deselectItem(selectedId);
                } else {
                    unselectedLayout.setVisibility(View.GONE);
                    selectedLayout.setVisibility(View.VISIBLE);
                    // Flags are stored as strings: shareable as "true"/"false" and the version flag as
                    // "TRUE"/"FALSE". Only a value of exactly 1 counts as set.
                    fragment.updateItemSelection("true",
                            ((FileItem) TextHelpers.getFilterItemAt(fragment.items.get(0), position)).getDocumentId(),
                            ((FileItem) TextHelpers.getFilterItemAt(fragment.items.get(0), position)).getType(),
                            ((FileItem) TextHelpers.getFilterItemAt(fragment.items.get(0), position)).getShareable() == 1 ? "true" : "false",
                            ((FileItem) TextHelpers.getFilterItemAt(fragment.items.get(0), position)).getVersionFlag() == 1 ? "TRUE" : "FALSE",
                            ((FileItem) TextHelpers.getFilterItemAt(fragment.items.get(0), position)).getVersionId(),
                            ((FileItem) TextHelpers.getFilterItemAt(fragment.items.get(0), position)).getEditable() == 1);
                }
                // The selected count is updated after either branch. Returning here stops a tap in
                // selection mode from also opening the item.
                fragment.updateSelectionUi();
                return;
            }
            // openItem gets the adapter position, not the document ID, and refreshSelection runs
            // after it.
            fragment.openItem(position);
            fragment.refreshSelection();
        }
    }
}
