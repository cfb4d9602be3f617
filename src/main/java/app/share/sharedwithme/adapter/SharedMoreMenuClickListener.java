/*
 * Opens a popup menu anchored on a shared item row's more icon. It inflates menu_shared_by_me,
 * hides four of its entries and retitles the open entry from the strings ApiClient returns for the
 * activity's prefs. The chosen entry goes to MultiFilesFolderMenuListener with the bind-time
 * position.
 */
package app.share.sharedwithme.adapter;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.moveFile.MultiFilesFolderSharedActivity;

import java.util.Objects;

import app.network.ApiClient;
import m.e.a.j.movefile.MultiFilesFolderMenuListener;

public final class SharedMoreMenuClickListener implements View.OnClickListener {
   public final  SharedItemAdapter        adapter;
   public final  int                      position;
   public final  SharedItemAdapter.SharedItemViewHolder       holder;



    public SharedMoreMenuClickListener( SharedItemAdapter adapter,  int position,  SharedItemAdapter.SharedItemViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        SharedItemAdapter.SharedItemListener listener = adapter.listener;
        ImageView anchor = holder.moreOption;
        MultiFilesFolderSharedActivity activity = (MultiFilesFolderSharedActivity) listener;
        // Throws NullPointerException before any menu is built when the adapter has no listener; a
        // listener of another type has already failed the cast above.
        Objects.requireNonNull(activity);
        PopupMenu popupMenu = new PopupMenu( activity, anchor);
        MenuInflater inflater = popupMenu.getMenuInflater();
        int menuRes = R.menu.menu_shared_by_me;
        Menu menu = popupMenu.getMenu();
        // Inflation must come before the findItem calls below, which would otherwise return null
        // and throw on setVisible or setTitle.
        inflater.inflate(menuRes, menu);
        popupMenu.getMenu().findItem(R.id.menu_add_fev).setVisible(false);
        popupMenu.getMenu().findItem(R.id.menu_view_user).setVisible(false);
        popupMenu.getMenu().findItem(R.id.menu_share).setVisible(false);
        popupMenu.getMenu().findItem(R.id.menu_details).setVisible(false);
        popupMenu.getMenu().findItem(R.id.menu_open).setTitle(ApiClient.getStrings(activity.prefs).getOpen());
        popupMenu.setOnMenuItemClickListener((PopupMenu.OnMenuItemClickListener) (new MultiFilesFolderMenuListener(activity, position)));
        popupMenu.show();
    }
}
