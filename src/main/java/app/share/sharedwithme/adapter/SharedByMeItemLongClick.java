/*
 * Handles a long press on a row of SharedWithMeItemAdapter by passing the position and the row's
 * two selection frames to enterSelection on the fragment, which must be the adapter's action
 * listener.
 */
package app.share.sharedwithme.adapter;

import android.view.View;
import android.widget.FrameLayout;

import app.helpers.TextHelpers;
import app.filter.list.FileItem;
import app.share.sharedwithme.SharedWithMeFragment;

public final class SharedByMeItemLongClick implements View.OnLongClickListener {

    public final SharedWithMeItemAdapter adapter;
    /**
     * Position and holder are fixed at construction, so a recycled row must get a new listener for
     * them to match.
     */
    public final int position;
    public final SharedWithMeItemAdapter.ItemViewHolder holder;

    public SharedByMeItemLongClick(SharedWithMeItemAdapter adapter, int position, SharedWithMeItemAdapter.ItemViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        SharedWithMeItemAdapter.ItemActionListener listener = adapter.actionListener;
        FrameLayout unselectedLayout = holder.unselectedFrame;
        FrameLayout selectedLayout = holder.selectedFrame;
        ((FileItem) TextHelpers.getFilterItemAt(adapter.items.get(0), position)).getType().equalsIgnoreCase("Category");
        ((SharedWithMeFragment) listener).enterSelection(position, unselectedLayout, selectedLayout);
        // A true result marks the long press as handled for Android's view system.
        return true;
    }
}
