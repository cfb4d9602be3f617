/*
 * Bounces the clicked view, then asks the listener, which must be a SharedWithMeSubFolderActivity,
 * to show the item menu for the stored position, anchored on the row's more-option icon.
 */
package app.share.sharedwithme.adapter;

import android.view.View;
import android.widget.ImageView;

import com.welnolia.banjiapp.ui.share.sharedWithMe.SharedWithMeSubFolderActivity;

public final class SharedWithMeFolderMoreClick implements View.OnClickListener {

    public final SharedFilesAdapter adapter;
    public final int position;
    public final SharedFilesAdapter.SharedSubFolderViewHolder holder;

    public SharedWithMeFolderMoreClick(SharedFilesAdapter adapter, int position, SharedFilesAdapter.SharedSubFolderViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        adapter.fileTypeHelper.bounceViewStrong(view);
        SharedFilesAdapter.AdapterListener listener = adapter.listener;
        // The true third argument is what separates this from SharedWithMeFileMoreClick, which
        // passes false.
        ImageView moreImage = holder.moreOptionIcon;
        ((SharedWithMeSubFolderActivity) listener).showItemMenu(position, moreImage, true);
    }
}
