/*
 * Marks the first of three tabs as selected in ArchiveDashboardFragment by giving it the
 * rounded_edittext background and the other two the unselected one. It then stores the id of the
 * first folder entry in the shared selection array.
 */
package app.ui.listeners2;

import android.view.View;
import android.widget.TextView;

import com.welnolia.banjiapp.R;

import app.helpers.TextHelpers;
import m.e.a.h.i.i.folder.FolderEntry;

public final class TabSelectClickListener implements View.OnClickListener {
    public final ArchiveDashboardFragment host;
    public final TextView tabOne;
    public final TextView tabTwo;
    public final TextView tabThree;
    public final String[] selection;

    public TabSelectClickListener(ArchiveDashboardFragment host, TextView tabOne, TextView tabTwo, TextView tabThree, String[] selection) {
        this.host = host;
        this.tabOne = tabOne;
        this.tabTwo = tabTwo;
        this.tabThree = tabThree;
        this.selection = selection;
    }

    @Override
    public final void onClick(View v) {
        host.session.bounceViewStrong(v);
        tabOne.setBackground(host.getResources().getDrawable(R.drawable.rounded_edittext));
        tabTwo.setBackground(host.getResources().getDrawable(R.drawable.rounded_button_corner_back));
        tabThree.setBackground(host.getResources().getDrawable(R.drawable.rounded_button_corner_back));
        // This writes slot 0 of the array passed in, so the caller's array holds the new id after
        // the click, and the array needs at least one slot.
        selection[0] = ((FolderEntry) TextHelpers.getItemFromAdapterHolder(host.folderList.get(0), 0)).getId();
    }
}
