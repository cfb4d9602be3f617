/*
 * Decides which alert dialog a category-picker tap opens, based on the fragment's folder list and
 * the sheet's adapter. With no stored folder response it only offers to create a folder. With an
 * empty adapter it shows a second creation hint. Otherwise it lists the Category-typed entries of
 * the first folder response and lets the user pick one or add a new folder. Every branch builds a
 * non-cancelable dialog, and the negative button chosen by the branch is attached once at the end.
 */
package app.ui.listeners2;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.network.ApiClient;
import app.helpers.TextHelpers;
import m.e.a.h.i.i.folder.FolderEntry;

import com.welnolia.banjiapp.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class ArchiveCategoryPickClickListener
    implements View.OnClickListener {
  public ArchiveCategoryPickClickListener(ArchiveDashboardFragment fragment, BottomSheetDialog dialog, ArrayAdapter adapter, TextView textView, String[] categories) {
    this.fragment = fragment;
    this.dialog = dialog;
    this.adapter = adapter;
    this.textView = textView;
    this.categories = categories;
  }

  public final ArchiveDashboardFragment fragment;

  public final BottomSheetDialog dialog;

  public final ArrayAdapter adapter;

  public final TextView textView;

  public final String[] categories;

  @Override
  public final void onClick(View view) {
    fragment.session.disableClickTemporarily(view);
    MaterialAlertDialogBuilder builder;
    String negativeText;
    DialogInterface.OnClickListener negativeListener;
    // An empty folderList means no response is stored yet; the later reads of index 0 depend on
    // this check having passed.
    if (fragment.folderList.size() == 0) {
      builder = new MaterialAlertDialogBuilder(fragment.getActivity(), R.style.RoundedShapeDialog).setCancelable(false)
          .setTitle("Create Folder").setMessage(R.string.CREATE_FOLDER_HINT)
          .setPositiveButton("Add new", new DismissSheetAndShowAddFolderDialogListener(fragment, dialog));
      negativeText = ApiClient.getStrings(fragment.session).getCancel();
      negativeListener = DismissFragmentDialogListener.INSTANCE;
    } else if (adapter.getCount() == 0) {
      builder = new MaterialAlertDialogBuilder(fragment.getActivity(), R.style.RoundedShapeDialog).setCancelable(false)
          .setTitle("Create Folder").setMessage(R.string.CREATE_FOLDER_HINT_2)
          .setPositiveButton("Add new", new DismissAndShowAddFolderDialogListener(fragment, dialog));
      negativeText = ApiClient.getStrings(fragment.session).getCancel();
      negativeListener = DismissLibraryDialogListener.INSTANCE;
    } else {
      ArrayAdapter<String> folderAdapter = new ArrayAdapter<>(fragment.getActivity(), android.R.layout.select_dialog_item);
      // Scans every entry of the first response and keeps those whose type matches Category
      // ignoring case. For example, entries typed File, Category and category give two rows, so
      // the picker can be empty even though the adapter was not.
      for (int i = 0; i < fragment.folderList.get(0).getData().getData().size(); i++) {
        if (((FolderEntry) TextHelpers.getItemFromAdapterHolder(fragment.folderList.get(0), i)).getType().equalsIgnoreCase("Category")) {
          folderAdapter.add(((FolderEntry) TextHelpers.getItemFromAdapterHolder(fragment.folderList.get(0), i)).getCategoryName());
        }
      }
      builder = new MaterialAlertDialogBuilder(fragment.getActivity(), R.style.RoundedShapeDialog).setCancelable(false)
          .setAdapter(folderAdapter, new ArchiveCategorySelectListener(fragment, folderAdapter, textView, categories))
          .setPositiveButton("Add new", new ShowAddFolderDialogListener(fragment));
      negativeText = ApiClient.getStrings(fragment.session).getCancel();
      negativeListener = DismissArchiveCategoryPickerListener.INSTANCE;
    }
    // The negative text and listener differ per branch, so the button is set here after the branch
    // has chosen them.
    builder.setNegativeButton(negativeText, negativeListener).show();
  }
}
