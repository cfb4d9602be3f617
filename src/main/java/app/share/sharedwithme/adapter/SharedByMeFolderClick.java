/*
 * Handles a click on a row of SharedByMeGroupAdapter by asking the host activity to show the item
 * menu for the stored position, anchored on the row's more-option icon.
 */
package app.share.sharedwithme.adapter;

import android.view.View;
import android.widget.ImageView;

import com.welnolia.banjiapp.ui.share.sharedByMe.SharedByMeSubFolderActivity;

public final class SharedByMeFolderClick implements View.OnClickListener {

    public final SharedByMeGroupAdapter adapter;
    /**
     * The position is fixed when the listener is built, so a rebound row needs a new listener for
     * it to match.
     */
    public final int position;
    public final SharedByMeGroupAdapter.GroupViewHolder holder;

    public SharedByMeFolderClick(SharedByMeGroupAdapter adapter, int position, SharedByMeGroupAdapter.GroupViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // The click helper sees the view first. showItemMenu then gets false as its third argument,
        // where SharedWithMeFolderMoreClick passes true.
        adapter.fileUtils.bounceViewStrong(view);
        // The adapter's listener must be a SharedByMeSubFolderActivity, or the cast below fails.
        SharedByMeGroupAdapter.GroupItemListener listener = adapter.listener;
        ImageView moreImage = holder.moreOptionIcon;
        ((SharedByMeSubFolderActivity) listener).showItemMenu(position, moreImage, false);
    }
}
