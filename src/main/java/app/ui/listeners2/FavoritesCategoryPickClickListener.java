/*
 * Opens the category chooser for FavoritesFragment. With dataHolder.items empty, it shows a
 * non-cancelable create-folder prompt whose Add new goes to SheetCancelDismissListener with the
 * bottom sheet. Otherwise it lists the Category entries of the first element of items and hands a
 * tapped row to FavoritesCategorySelectListener with titleView and categoryNames. Unlike the BSign
 * and MyFolder pickers, this list dialog offers no Add new button.
 */
package app.ui.listeners2;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welnolia.banjiapp.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.filemanager.FileItem;
import app.helpers.TextHelpers;
import app.network.ApiClient;

public final class FavoritesCategoryPickClickListener implements View.OnClickListener {
    public final FavoritesFragment dataHolder;
    public final BottomSheetDialog dialog;
    public final TextView titleView;
    public final String[] categoryNames;

    public FavoritesCategoryPickClickListener(FavoritesFragment dataHolder, BottomSheetDialog dialog, TextView titleView, String[] categoryNames) {
        this.dataHolder = dataHolder;
        this.dialog = dialog;
        this.titleView = titleView;
        this.categoryNames = categoryNames;
    }

    @Override
    public final void onClick(View view) {
        dataHolder.prefs.disableClickTemporarily(view);
        // Only emptiness is tested; a non-empty list is read solely at index 0.
        if (dataHolder.items.size() == 0) {
            MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(dataHolder.getActivity(), R.style.RoundedShapeDialog)
                    .setCancelable(false)
                    .setTitle("Create Folder")
                    .setMessage(R.string.CREATE_FOLDER_HINT)
                    .setPositiveButton("Add new", new SheetCancelDismissListener(dialog))
                    .setNegativeButton(ApiClient.getStrings(dataHolder.prefs).getCancel(), DialogCloseListener.instance);
            alertDialogBuilder.show();
        } else {
            // If no entry is a Category, the dialog still opens, with an empty list and only the
            // cancel button.
            ArrayAdapter adapter = new ArrayAdapter(dataHolder.getActivity(), android.R.layout.select_dialog_item);

            // The bound is re-read from items.get(0) on each pass, and the type match ignores
            // case, so category and CATEGORY both count.
            for (int i = 0; i < dataHolder.items.get(0).getData().getFiles().size(); i++) {
                if (((FileItem) TextHelpers.getItemFromCollection(dataHolder.items.get(0), i)).getType().equalsIgnoreCase("Category")) {
                    // Rows follow data order but count Category entries only: types File,
                    // Category, Category give rows 0 and 1 for data indexes 1 and 2.
                    adapter.add(((FileItem) TextHelpers.getItemFromCollection(dataHolder.items.get(0), i)).getCategoryName());
                }
            }
            // Not cancelable, so the dialog closes only through a row or the cancel button.
            // FavoritesCategorySelectListener resolves the chosen row against this adapter.
            MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(dataHolder.getActivity(), R.style.RoundedShapeDialog)
                    .setCancelable(false)
                    .setAdapter(adapter, new FavoritesCategorySelectListener(dataHolder, adapter, titleView, categoryNames))
                    .setNegativeButton(ApiClient.getStrings(dataHolder.prefs).getCancel(), DismissFavoritesCategoryPickerListener.INSTANCE);
            alertDialogBuilder.show();
        }
    }
}
