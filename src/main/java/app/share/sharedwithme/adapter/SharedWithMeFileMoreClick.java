/*
 * Handles a click on a row of SharedFilesAdapter. It bounces the view through
 * adapter.fileTypeHelper, then calls showItemMenu on the listener, which must be a
 * SharedWithMeSubFolderActivity, with the stored position and the holder's more-option icon as
 * anchor.
 */
package app.share.sharedwithme.adapter;

import android.view.View;
import android.widget.ImageView;

import com.welnolia.banjiapp.ui.share.sharedWithMe.SharedWithMeSubFolderActivity;

public final class SharedWithMeFileMoreClick implements View.OnClickListener {

    public final SharedFilesAdapter adapter;
    public final int position;
    public final SharedFilesAdapter.SharedSubFolderViewHolder holder;

    public SharedWithMeFileMoreClick(SharedFilesAdapter adapter, int position, SharedFilesAdapter.SharedSubFolderViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        adapter.fileTypeHelper.bounceViewStrong(view);
        SharedFilesAdapter.AdapterListener listener = adapter.listener;
        // The third argument, false, is the only difference from SharedWithMeFolderMoreClick.
        ImageView moreImage = holder.moreOptionIcon;
        ((SharedWithMeSubFolderActivity) listener).showItemMenu(position, moreImage, false);
    }
}
