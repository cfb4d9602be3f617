/*
 * Handles a choice in a list dialog. It shows the adapter's string for the picked row in the text
 * view and stores the matching item's id in slot 0 of the shared array.
 */
package app.ui.listeners2;

import app.helpers.TextHelpers;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.model.recent.RecentFileItem;

public final class MyFolderCategorySelectListener implements DialogInterface.OnClickListener {
    public final MyFolderFragment owner;
    public final ArrayAdapter adapter;
    public final TextView textView;
    public final String[] values;
    public MyFolderCategorySelectListener(MyFolderFragment target, ArrayAdapter selectArrayAdapter, TextView selectedText, String[] selectedValueArray) {
        owner = target;
        adapter = selectArrayAdapter;
        textView = selectedText;
        values = selectedValueArray;
    }
    @Override
    public final void onClick(DialogInterface dialog, int position) {
        textView.setText((String) adapter.getItem(position));
        // The id is taken from the first entry of folderList at the same position, so the adapter
        // rows must stay aligned with that list. For example, choosing row 2 shows adapter item 2
        // and stores the id of item 2.
        values[0] = ((RecentFileItem) TextHelpers.getRecentFileItemAt(owner.folderList.get(0), position)).getId();
    }
}
