package app.share.sharedwithme.adapter;

import android.view.View;
import android.widget.FrameLayout;

import com.welnolia.banjiapp.ui.share.sharedWithMe.SharedWithMeSubFolderActivity;

/**
 * Handles a tap on an item in the shared sub-folder list.
 */
public final class SharedSubFolderClickListener implements View.OnClickListener {
   public final  SharedFilesAdapter          adapter;
   public final  int         position;
   public final  SharedFilesAdapter.SharedSubFolderViewHolder          holder;


    /**
     * position is the index at bind time and is not updated if the list changes.
     */
    public SharedSubFolderClickListener( SharedFilesAdapter adapter,  int position,  SharedFilesAdapter.SharedSubFolderViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        SharedFilesAdapter filesAdapter = this.adapter;
        int itemPosition = this.position;
        SharedFilesAdapter.SharedSubFolderViewHolder folderHolder = this.holder;
        // The bounce starts before the callback, so it plays even if the callback navigates away.
        filesAdapter.fileTypeHelper.bounceViewStrong(it);
        SharedFilesAdapter.AdapterListener listener = filesAdapter.listener;
        FrameLayout selectedFrame = folderHolder.selectedFrame;
        FrameLayout unselectedFrame = folderHolder.unselectedFrame;
        // The listener must be a SharedWithMeSubFolderActivity, or this cast throws
        // ClassCastException.
        SharedWithMeSubFolderActivity sharedWithMeSubFolder = (SharedWithMeSubFolderActivity) listener;

        // Both frames are passed so the callback can act on the row's selected and unselected
        // views.
        sharedWithMeSubFolder.onItemClicked(itemPosition, false, unselectedFrame, selectedFrame);
    }
}
