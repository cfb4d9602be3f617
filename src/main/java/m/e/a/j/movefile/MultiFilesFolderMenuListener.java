/*
 * Handles the popup menu for one row of the multi-file folder list. It keeps the row position
 * given at creation and opens that item when the open entry is chosen, returning false for every
 * item.
 */
package m.e.a.j.movefile;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.moveFile.MultiFilesFolderSharedActivity;

public final class MultiFilesFolderMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final MultiFilesFolderSharedActivity activity;
    public final int position;

    public MultiFilesFolderMenuListener(MultiFilesFolderSharedActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }
    @Override
    public final boolean onMenuItemClick(MenuItem menu) {
        if (menu.getItemId() == R.id.menu_open){
            activity.openItem(position);
        }
        return false;
    }
}
