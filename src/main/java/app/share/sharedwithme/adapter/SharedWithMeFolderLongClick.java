/*
 * Handles a long press on a row of SharedFilesAdapter. It passes the position and the row's
 * unselected and selected frames to enterSelectionMode on the listener, which must be a
 * SharedWithMeSubFolderActivity, with false as the last argument.
 */
package app.share.sharedwithme.adapter;

import android.view.View;
import android.widget.FrameLayout;

import com.welnolia.banjiapp.ui.share.sharedWithMe.SharedWithMeSubFolderActivity;

public final class SharedWithMeFolderLongClick implements View.OnLongClickListener {

    public final SharedFilesAdapter adapter;
    public final int position;
    public final SharedFilesAdapter.SharedSubFolderViewHolder holder;

    public SharedWithMeFolderLongClick(SharedFilesAdapter adapter, int position, SharedFilesAdapter.SharedSubFolderViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        SharedFilesAdapter.AdapterListener listener = adapter.listener;
        FrameLayout unselectedLayout = holder.unselectedFrame;
        FrameLayout selectedLayout = holder.selectedFrame;
        ((SharedWithMeSubFolderActivity) listener).enterSelectionMode(position, unselectedLayout, selectedLayout, false);
        // SharedWithMeItemLongClick makes the same call with true. Returning true marks the press
        // as handled.
        return true;
    }
}
