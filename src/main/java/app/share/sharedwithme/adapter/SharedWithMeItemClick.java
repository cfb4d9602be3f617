/*
 * Handles a tap on a row of SharedFilesAdapter. After bouncing the view it calls onItemClicked on
 * the listener, which must be a SharedWithMeSubFolderActivity, with the stored position, true, and
 * the row's unselected and selected frames.
 */
package app.share.sharedwithme.adapter;

import android.view.View;
import android.widget.FrameLayout;

import com.welnolia.banjiapp.ui.share.sharedWithMe.SharedWithMeSubFolderActivity;

public final class SharedWithMeItemClick implements View.OnClickListener {

    public final SharedFilesAdapter adapter;
    public final int position;
    public final SharedFilesAdapter.SharedSubFolderViewHolder holder;

    public SharedWithMeItemClick(SharedFilesAdapter adapter, int position, SharedFilesAdapter.SharedSubFolderViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        adapter.fileTypeHelper.bounceViewStrong(view);
        SharedFilesAdapter.AdapterListener listener = adapter.listener;
        // The frames come from the holder captured at construction, so they belong to the row that
        // was bound when this listener was made.
        FrameLayout unselectedLayout = holder.unselectedFrame;
        FrameLayout selectedLayout = holder.selectedFrame;
        ((SharedWithMeSubFolderActivity) listener).onItemClicked(position, true, unselectedLayout, selectedLayout);
    }
}
