/*
 * Opens the folder chooser for MyFolderFragment. With host.folderList empty, it shows a
 * non-cancelable create-folder prompt whose Add new closes the bottom sheet and opens the
 * create-folder dialog. Otherwise it lists the names of the Category entries of the first
 * folder-list element. A tapped row goes to MyFolderCategorySelectListener with titleView and
 * categoryNames.
 */
package app.ui.listeners2;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welnolia.banjiapp.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.helpers.TextHelpers;
import app.model.recent.RecentFileItem;
import app.network.ApiClient;

public final class MyFolderCategoryPickClickListener implements View.OnClickListener {
    public final MyFolderFragment host;
    public final BottomSheetDialog dialog;
    public final TextView titleView;
    public final String[] categoryNames;

    public MyFolderCategoryPickClickListener(MyFolderFragment host, BottomSheetDialog dialog, TextView titleView, String[] categoryNames) {
        this.host = host;
        this.dialog = dialog;
        this.titleView = titleView;
        this.categoryNames = categoryNames;
    }

    @Override
    public final void onClick(View view) {
        host.preferences.disableClickTemporarily(view);
        // Only emptiness is tested; a non-empty list is read solely at index 0.
        if (host.folderList.size() == 0) {
            MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(host.getActivity(), R.style.RoundedShapeDialog)
                    .setCancelable(false)
                    .setTitle("Create Folder")
                    .setMessage(R.string.CREATE_FOLDER_HINT)
                    .setPositiveButton("Add new", new DismissSheetAndShowCreateFolderDialogListener(host, dialog))
                    .setNegativeButton(ApiClient.getStrings(host.preferences).getCancel(), DismissClickListener.instance);
            alertDialogBuilder.show();
        } else {
            // With no matching entry, the list is empty and only Add new and Cancel remain.
            ArrayAdapter adapter = new ArrayAdapter(host.getActivity(), android.R.layout.select_dialog_item);

            // The bound is re-read from folderList.get(0) on each pass, and the type check ignores
            // case.
            for (int i = 0; i < host.folderList.get(0).getData().getItems().size(); i++) {
                if (((RecentFileItem) TextHelpers.getRecentFileItemAt(host.folderList.get(0), i)).getType().equalsIgnoreCase("Category")) {
                    // Adapter positions count Category entries only: types Category, File,
                    // Category give rows 0 and 1 for data indexes 0 and 2.
                    adapter.add(((RecentFileItem) TextHelpers.getRecentFileItemAt(host.folderList.get(0), i)).getCategoryName());
                }
            }
            // Not cancelable. Add new stays offered beside the existing folders and goes to
            // ShowCreateFolderDialogListener. A chosen row is resolved by MyFolderCategorySelectListener.
            MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(host.getActivity(), R.style.RoundedShapeDialog)
                    .setCancelable(false)
                    .setAdapter(adapter, new MyFolderCategorySelectListener(host, adapter, titleView, categoryNames))
                    .setPositiveButton("Add new", new ShowCreateFolderDialogListener(host))
                    .setNegativeButton(ApiClient.getStrings(host.preferences).getCancel(), DismissMyFolderCategoryPickerListener.INSTANCE);
            alertDialogBuilder.show();
        }
    }
}
