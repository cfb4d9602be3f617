/*
 * Handles a long press on a row of SharedFilesAdapter. It passes the position and the row's two
 * selection frames to enterSelectionMode on the listener, which must be a
 * SharedWithMeSubFolderActivity, with true as the last argument.
 */
package app.share.sharedwithme.adapter;

import android.view.View;
import android.widget.FrameLayout;

import com.welnolia.banjiapp.ui.share.sharedWithMe.SharedWithMeSubFolderActivity;

public final class SharedWithMeItemLongClick implements View.OnLongClickListener {

    public final SharedFilesAdapter adapter;
    public final int position;
    public final SharedFilesAdapter.SharedSubFolderViewHolder holder;

    public SharedWithMeItemLongClick(SharedFilesAdapter adapter, int position, SharedFilesAdapter.SharedSubFolderViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        SharedFilesAdapter.AdapterListener listener = adapter.listener;
        FrameLayout unselectedLayout = holder.unselectedFrame;
        FrameLayout selectedLayout = holder.selectedFrame;
        ((SharedWithMeSubFolderActivity) listener).enterSelectionMode(position, unselectedLayout, selectedLayout, true);
        // True marks the long press as handled. SharedWithMeFolderLongClick differs only in
        // passing false.
        return true;
    }
}
