/*
 * Opens a category chooser for BSignDashboardFragment. When fragment.fileList is empty, it shows a
 * non-cancelable create-folder prompt whose Add new closes the bottom sheet and opens the
 * add-folder dialog. Otherwise it collects the names of the Category entries of the first list
 * element into an adapter and shows them as a list. A tapped row goes to
 * BSignCategorySelectListener together with titleView and categoryNames.
 */
package app.ui.listeners2;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.dashboard.fragments.BSignDashboardFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import api.model.signature.SignDocumentDetails;
import app.helpers.TextHelpers;
import app.network.ApiClient;

public final class BSignCategoryPickClickListener implements View.OnClickListener {
    public final BSignDashboardFragment fragment;
    public final BottomSheetDialog dialog;
    public final TextView titleView;
    public final String[] categoryNames;

    public BSignCategoryPickClickListener(BSignDashboardFragment fragment, BottomSheetDialog dialog, TextView titleView, String[] categoryNames) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.titleView = titleView;
        this.categoryNames = categoryNames;
    }

    @Override
    public final void onClick(View view) {
        fragment.sessionHelper.disableClickTemporarily(view);
        // Only emptiness is tested here; when the list is non-empty, only element 0 is read below.
        if (fragment.fileList.size() == 0) {
            // Title and positive label are fixed English strings, while Cancel comes from
            // ApiClient.getStrings.
            MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(fragment.getActivity(), R.style.RoundedShapeDialog)
                    .setCancelable(false)
                    .setTitle("Create Folder")
                    .setMessage(R.string.CREATE_FOLDER_HINT)
                    .setPositiveButton("Add new", new DismissSheetAndShowAddArchivedFolderDialogListener(fragment, dialog))
                    .setNegativeButton(ApiClient.getStrings(fragment.sessionHelper).getCancel(), DismissBSignDialogListener.INSTANCE);
            alertDialogBuilder.show();
        } else {
            // If no entry matches, the dialog still opens, with an empty list and only the
            // buttons.
            ArrayAdapter adapter = new ArrayAdapter(fragment.getActivity(), android.R.layout.select_dialog_item);

            // Walks every entry of fileList.get(0) by index, re-reading the bound on each pass.
            // Example: types Category, File, category give two rows, the first and third names,
            // since the comparison ignores case.
            for (int i = 0; i < fragment.fileList.get(0).getData().getData().size(); i++) {
                if (((SignDocumentDetails) TextHelpers.getSignatureItemAt(fragment.fileList.get(0), i)).getType().equalsIgnoreCase("Category")) {
                    // Rows are added in data order, so an adapter position counts Category entries
                    // only. In the example above, row 1 is data index 2, which is why the select
                    // listener resolves against this adapter.
                    adapter.add(((SignDocumentDetails) TextHelpers.getSignatureItemAt(fragment.fileList.get(0), i)).getCategoryName());
                }
            }
            // Not cancelable. Add new is still offered through ShowAddArchivedFolderDialogListener, and
            // BSignCategorySelectListener resolves the chosen row against this adapter.
            MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(fragment.getActivity(), R.style.RoundedShapeDialog)
                    .setCancelable(false)
                    .setAdapter(adapter, new BSignCategorySelectListener(fragment, adapter, titleView, categoryNames))
                    .setPositiveButton("Add new", new ShowAddArchivedFolderDialogListener(fragment))
                    .setNegativeButton(ApiClient.getStrings(fragment.sessionHelper).getCancel(), DismissFragmentDialogAltListener.INSTANCE);
            alertDialogBuilder.show();
        }
    }
}
