/*
 * Handles a tab tap on the archive screen. The tapped view bounces, the first tab gets one
 * background drawable and the second and third get another. The first label slot then records an
 * id taken from the host's folder list.
 */
package app.ui.listeners2;

import android.view.View;
import android.widget.TextView;

import com.welnolia.banjiapp.R;

import m.e.a.h.i.i.folder.FolderEntry;
import app.helpers.TextHelpers;

public final class TabClickListener implements View.OnClickListener {
    public final ArchiveDashboardFragment host;
    public final TextView firstTab;
    public final TextView secondTab;
    public final TextView thirdTab;
    public final String[] tabLabels;

    public TabClickListener(ArchiveDashboardFragment host, TextView firstTab,
                            TextView secondTab, TextView thirdTab, String[] tabLabels) {
        this.host = host;
        this.firstTab = firstTab;
        this.secondTab = secondTab;
        this.thirdTab = thirdTab;
        this.tabLabels = tabLabels;
    }

    @Override
    public final void onClick(View v) {
        host.session.bounceViewStrong(v);
        firstTab.setBackground(host.getResources().getDrawable(R.drawable.rounded_edittext));
        secondTab.setBackground(host.getResources().getDrawable(R.drawable.rounded_button_corner_back));
        thirdTab.setBackground(host.getResources().getDrawable(R.drawable.rounded_button_corner_back));
        // Requires folderList to have an element 0, from which the helper is asked for index 1.
        // The result is cast to FolderEntry, so any other type throws ClassCastException.
        tabLabels[0] = ((FolderEntry) TextHelpers.getItemFromAdapterHolder(host.folderList.get(0), 1)).getId();
    }
}
