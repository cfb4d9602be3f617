/*
 * Selects the first of three tab-like TextViews on the archive dashboard after a temporary click
 * block. firstView gets the rounded_edittext background and the other two are reset to
 * rounded_button_corner_back. A folder id is then written into values[0], a one-element array the
 * caller reads.
 */
package app.ui.listeners2;

import android.view.View;
import android.widget.TextView;

import com.welnolia.banjiapp.R;

import m.e.a.h.i.i.folder.FolderEntry;
import app.helpers.TextHelpers;

public final class ToggleTabListener implements View.OnClickListener {
    public final ArchiveDashboardFragment fragment;
    public final TextView firstView;
    public final TextView secondView;
    public final TextView thirdView;
    public final String[] values;

    public ToggleTabListener(ArchiveDashboardFragment fragment, TextView firstView, TextView secondView, TextView thirdView, String[] values) {
        this.fragment = fragment;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.values = values;
    }


    @Override
    public final void onClick(View view) {
        fragment.session.disableClickTemporarily(view);
        // Backgrounds are fixed per view, not chosen from the clicked view, so firstView always
        // ends up highlighted.
        firstView.setBackground(fragment.getResources().getDrawable(R.drawable.rounded_edittext));
        secondView.setBackground(fragment.getResources().getDrawable(R.drawable.rounded_button_corner_back));
        thirdView.setBackground(fragment.getResources().getDrawable(R.drawable.rounded_button_corner_back));
        // Always stores the id of the entry at fixed index 2 of the first folder list,
        // whichever view was clicked.
        values[0] = ((FolderEntry) TextHelpers.getItemFromAdapterHolder(fragment.folderList.get(0), 2)).getId();
    }
}
