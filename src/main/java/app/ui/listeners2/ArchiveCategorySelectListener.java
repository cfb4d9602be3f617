/*
 * Handles a tap on a row of the archive category dialog. The row text goes into the label, and the
 * matching folder id goes into the caller's one-element array, which serves as an out-parameter.
 */
package app.ui.listeners2;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import m.e.a.h.i.i.folder.FolderEntry;
import app.helpers.TextHelpers;

public final class ArchiveCategorySelectListener implements DialogInterface.OnClickListener {
    public final ArchiveDashboardFragment owner;
    public final ArrayAdapter adapter;
    public final TextView textView;
    public final String[] values;

    public ArchiveCategorySelectListener(ArchiveDashboardFragment owner, ArrayAdapter adapter, TextView textView, String[] values) {
        this.owner = owner;
        this.adapter = adapter;
        this.textView = textView;
        this.values = values;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        textView.setText((String) adapter.getItem(which));
        // The same index which picks the FolderEntry from the first holder in owner.folderList, so
        // the adapter rows and that holder's entries must share one order. Only values[0] is
        // written.
        values[0] = ((FolderEntry) TextHelpers.getItemFromAdapterHolder(owner.folderList.get(0), which)).getId();
    }
}
