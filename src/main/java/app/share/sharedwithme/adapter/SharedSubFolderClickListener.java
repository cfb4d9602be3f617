/*
 * Handles a tap on a SharedFilesAdapter sub-folder row. It first plays the adapter helper's strong
 * bounce on the tapped view, then calls onItemClicked on the listener cast to
 * SharedWithMeSubFolderActivity.
 */
package app.share.sharedwithme.adapter;

import android.view.View;
import android.widget.FrameLayout;

import com.welnolia.banjiapp.ui.share.sharedWithMe.SharedWithMeSubFolderActivity;

public final class SharedSubFolderClickListener implements View.OnClickListener {
   public final  SharedFilesAdapter          adapter;
   public final  int         position;
   public final  SharedFilesAdapter.SharedSubFolderViewHolder          holder;


    public SharedSubFolderClickListener( SharedFilesAdapter adapter,  int position,  SharedFilesAdapter.SharedSubFolderViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        adapter.fileTypeHelper.bounceViewStrong(it);
        SharedFilesAdapter.AdapterListener listener = adapter.listener;
        FrameLayout selectedFrame = holder.selectedFrame;
        FrameLayout unselectedFrame = holder.unselectedFrame;
        SharedWithMeSubFolderActivity sharedWithMeSubFolder = (SharedWithMeSubFolderActivity) listener;

        // Passes the bind-time position, false and this holder's unselected and selected frames,
        // so the activity works on this row's own views.
        sharedWithMeSubFolder.onItemClicked(position, false, unselectedFrame, selectedFrame);
    }
}
