/*
 * Opens the popup menu for a row of SharedWithMeItemAdapter, anchored on the row's more-option
 * icon. It inflates menu_shared_by_me, then sets titles and visibility from the FileItem at the
 * stored position and from the strings that ApiClient.getStrings returns for fragment.prefs.
 * Choices go to a FileMenuItemClickListener for the same fragment and position. When the fragment
 * has no items, no menu opens.
 */
package app.share.sharedwithme.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;

import com.welnolia.banjiapp.R;

import app.helpers.TextHelpers;
import app.filter.list.FileItem;
import app.share.sharedwithme.FileMenuItemClickListener;
import app.share.sharedwithme.SharedWithMeFragment;
import app.network.ApiClient;

public final class SharedByMeMenuClick implements View.OnClickListener {

    public final SharedWithMeItemAdapter adapter;
    public final int position;
    public final SharedWithMeItemAdapter.ItemViewHolder holder;

    public SharedByMeMenuClick(SharedWithMeItemAdapter adapter, int position, SharedWithMeItemAdapter.ItemViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        SharedWithMeItemAdapter.ItemActionListener listener = adapter.actionListener;
        ImageView moreImage = holder.moreOptionIcon;
        SharedWithMeFragment fragment = (SharedWithMeFragment) listener;
        int size = fragment.items.size();
        if (size >= 1) {
            PopupMenu menu = new PopupMenu(fragment.getActivity(), moreImage);
            menu.getMenuInflater().inflate(R.menu.menu_shared_by_me, menu.getMenu());
            // The favourite entry is always shown. Its title reads remove when getFavourite is
            // exactly 1 and add for any other value, so 0 or 2 both give add.
            menu.getMenu().findItem(R.id.menu_add_fev).setVisible(true);
            menu.getMenu().findItem(R.id.menu_add_fev)
                    .setTitle(((FileItem) TextHelpers.getFilterItemAt(fragment.items.get(0), position)).getFavourite() == 1
                            ? ApiClient.getStrings(fragment.prefs).getRemoveFromFavourites()
                            : ApiClient.getStrings(fragment.prefs).getAddToFavourite());
            menu.getMenu().findItem(R.id.menu_download).setTitle(ApiClient.getStrings(fragment.prefs).getDownload());
            // Download visibility is set only when getDownloadable is 1, and then a Category item
            // hides it. For any other value the entry keeps the visibility from the menu resource.
            if (((FileItem) TextHelpers.getFilterItemAt(fragment.items.get(0), position)).getDownloadable() == 1) {
                menu.getMenu().findItem(R.id.menu_download)
                        .setVisible(!((FileItem) TextHelpers.getFilterItemAt(fragment.items.get(0), position)).getType().equalsIgnoreCase("Category"));
            }
            menu.getMenu().findItem(R.id.menu_view_user).setVisible(false);
            // Share shows only when getShareable is exactly 1. View-user is always hidden.
            menu.getMenu().findItem(R.id.menu_share)
                    .setVisible(((FileItem) TextHelpers.getFilterItemAt(fragment.items.get(0), position)).getShareable() == 1);
            menu.setOnMenuItemClickListener(new FileMenuItemClickListener(fragment, position));
            menu.show();
        }
    }
}
