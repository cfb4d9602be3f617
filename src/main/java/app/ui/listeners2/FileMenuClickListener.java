/*
 * Handles the item chosen from the archive dashboard's popup menu. position indexes entries of the
 * first response in the fragment's folder list, and archived selects file or category behaviour.
 * Open and rename branch on archived, while delete and update-expiry act the same either way. The
 * details item and any unknown id fall through with no action. Each handled item builds its own
 * dialog or request and hands the follow-up to a separate listener or callback.
 */
package app.ui.listeners2;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.network.ApiClient;
import app.helpers.TextHelpers;
import m.e.a.h.i.i.folder.FolderEntry;
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.welnolia.banjiapp.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class FileMenuClickListener
    implements PopupMenu.OnMenuItemClickListener {
  public FileMenuClickListener(ArchiveDashboardFragment fragment, boolean archived, int position) {
    this.fragment = fragment;
    this.archived = archived;
    this.position = position;
  }

  public final ArchiveDashboardFragment fragment;

  /**
   * When true, the entry is treated as a file (details, file name); when false, as a category
   * (opened as a folder, renamed by category name).
   */
  public final boolean archived;

  /**
   * Index of the entry in the first folder response; each use reads the entry again through
   * TextHelpers.
   */
  public final int position;

  @Override
  public final boolean onMenuItemClick(MenuItem menuItem) {
    if (menuItem.getItemId() == R.id.menu_open) {
      if (archived) {
        // A file entry opens its details by position, id and file name; the entry is looked up
        // twice rather than cached.
        fragment.openFileDetails(position,
            ((FolderEntry) TextHelpers.getItemFromAdapterHolder(fragment.folderList.get(0), position)).getId(),
            ((FolderEntry) TextHelpers.getItemFromAdapterHolder(fragment.folderList.get(0), position)).getFileName());
      } else {
        fragment.openArchiveFolder(position);
      }
    } else if (menuItem.getItemId() != R.id.menu_details) {
      if (menuItem.getItemId() == R.id.menu_rename) {
        if (archived) {
          String id = ((FolderEntry) TextHelpers.getItemFromAdapterHolder(fragment.folderList.get(0), position)).getId();
          String name = ((FolderEntry) TextHelpers.getItemFromAdapterHolder(fragment.folderList.get(0), position)).getFileName();
          // File rename uses a plain Dialog with its own layout; the category branch below uses an
          // AlertDialog with an inflated view instead.
          Dialog dialog = new Dialog(fragment.getActivity(), R.style.CustomAlertDialog);
          // FLAG_SECURE: keeps the dialog out of screenshots
          dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
          dialog.setContentView(R.layout.design_rename_file);
          TextInputEditText input = dialog.findViewById(R.id.mTextInputEditText);
          TextInputLayout inputLayout = dialog.findViewById(R.id.mTextInputLayout);
          CircularProgressButton submitButton = dialog.findViewById(R.id.btnSubmit);
          // These selection and focus calls run before the name is set at the end of the block, so
          // they act on whatever text the layout starts with.
          input.setSelection(input.getText().length());
          input.setSelected(true);
          input.setFocusable(true);
          input.requestFocus();
          input.setSelection(input.getText().length());
          submitButton.setText(ApiClient.getStrings(fragment.session).getRename());
          dialog.findViewById(R.id.closeImg).setOnClickListener(new DismissRenameFileDialogListener(dialog));
          input.setText(name);
          TextView titleView = dialog.findViewById(R.id.titleText);
          // The title comes from a helper given the session, not from the strings object used for
          // the other labels.
          TextHelpers.setFourthTextFromRes(fragment.session, titleView);
          inputLayout.setHint(ApiClient.getStrings(fragment.session).getEnterName());
          // The rename listener is given the entry id, not the position, together with the input,
          // its layout and the dialog.
          submitButton.setOnClickListener(new RenameFileListener(fragment, input, inputLayout, id, dialog));
          dialog.show();
        } else {
          String id = ((FolderEntry) TextHelpers.getItemFromAdapterHolder(fragment.folderList.get(0), position)).getId();
          // Category entries are prefilled with the category name, not a file name.
          String name = ((FolderEntry) TextHelpers.getItemFromAdapterHolder(fragment.folderList.get(0), position)).getCategoryName();
          AlertDialog alertDialog = new AlertDialog.Builder(fragment.getActivity(), R.style.RoundedShapeDialog).create();
          // FLAG_SECURE: keeps the dialog out of screenshots
          alertDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
          // Inflated with a null parent; the view is attached through setView just before the
          // dialog is shown.
          View view = fragment.getLayoutInflater().inflate(R.layout.design_add_archived_folder, null);
          TextInputEditText input = view.findViewById(R.id.mTextInputEditText);
          TextInputLayout inputLayout = view.findViewById(R.id.edt_comment);
          CircularProgressButton submitButton = view.findViewById(R.id.buttonSubmit);
          CircularProgressButton cancelButton = view.findViewById(R.id.buttonCancel);
          TextView titleView = view.findViewById(R.id.textView);
          input.setSelection(input.getText().length());
          cancelButton.setText(ApiClient.getStrings(fragment.session).getCancel());
          submitButton.setText(ApiClient.getStrings(fragment.session).getSubmit());
          input.setText(name);
          titleView.setText(ApiClient.getStrings(fragment.session).getRename());
          // Moves the cursor to the end of the prefilled text, for example to index 7 for a
          // seven-character name.
          input.setSelection(input.getText().length());
          cancelButton.setOnClickListener(new ArchiveRenameDialogCancelListener(alertDialog));
          input.requestFocus();
          // The soft keyboard is requested visible on open, together with the earlier
          // requestFocus, so typing can start at once.
          alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
          input.setSelection(input.getText().length());
          submitButton.setOnClickListener(new ArchiveRenameCategoryClickListener(fragment, input, inputLayout, submitButton, id, alertDialog));
          alertDialog.setView(view);
          alertDialog.show();
        }
      } else if (menuItem.getItemId() == R.id.menu_delete) {
        // Delete sends only the entry id, in a string map under the key id, whether the entry is a
        // file or a category. The progress bar is shown before the request, and
        // ActionResponseCallback gets the fragment for the reply.
        String id = ((FolderEntry) TextHelpers.getItemFromAdapterHolder(fragment.folderList.get(0), position)).getId();
        fragment.progressBar.setVisibility(View.VISIBLE);
        HashMap<String, String> map = new HashMap<>();
        map.put("id", "" + id);
        ApiClient.getArchiveApi().deleteCategory(map, fragment.userToken).enqueue(new ActionResponseCallback(fragment));
      } else if (menuItem.getItemId() == R.id.menu_update_expiry) {
        String id = ((FolderEntry) TextHelpers.getItemFromAdapterHolder(fragment.folderList.get(0), position)).getId();
        // Expiry holds a month count as text; it is matched ignoring case against 12 to 120 in
        // steps of 12.
        String expiry = ((FolderEntry) TextHelpers.getItemFromAdapterHolder(fragment.folderList.get(0), position)).getExpireTime();
        Dialog dialog = new Dialog(fragment.getActivity(), R.style.CustomAlertDialog);
        // FLAG_SECURE: keeps the dialog out of screenshots
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // Fully transparent, so only the layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.design_archive_select_expiry);
        dialog.findViewById(R.id.backImgView).setOnClickListener(new ArchiveExpiryDialogCloseListener(dialog));
        dialog.findViewById(R.id.cancelText).setOnClickListener(new DismissDialogOnClickListener(dialog));
        MaterialButton updateButton = dialog.findViewById(R.id.updateText);
        TextView expiryView = dialog.findViewById(R.id.expiryText);
        ((TextView) dialog.findViewById(R.id.title)).setText(ApiClient.getStrings(fragment.session).getUpdateExpiryTime());
        ((TextView) dialog.findViewById(R.id.expiryText)).setText(ApiClient.getStrings(fragment.session).getSelectExpiryTime());
        ((TextView) dialog.findViewById(R.id.cancelText)).setText(ApiClient.getStrings(fragment.session).getCancel());
        ((MaterialButton) dialog.findViewById(R.id.updateText)).setText(ApiClient.getStrings(fragment.session).getUpdate());
        // Each known count is replaced by its localized label; for example, 24 takes the
        // getMonth24 string. Any other value, such as 6, stays as is. Either way Months is then
        // appended.
        if (expiry.equalsIgnoreCase("12")) {
          expiry = ApiClient.getStrings(fragment.session).getMonth12();
        } else if (expiry.equalsIgnoreCase("24")) {
          expiry = ApiClient.getStrings(fragment.session).getMonth24();
        } else if (expiry.equalsIgnoreCase("36")) {
          expiry = ApiClient.getStrings(fragment.session).getMonth36();
        } else if (expiry.equalsIgnoreCase("48")) {
          expiry = ApiClient.getStrings(fragment.session).getMonth48();
        } else if (expiry.equalsIgnoreCase("60")) {
          expiry = ApiClient.getStrings(fragment.session).getMonth60();
        } else if (expiry.equalsIgnoreCase("72")) {
          expiry = ApiClient.getStrings(fragment.session).getMonth72();
        } else if (expiry.equalsIgnoreCase("84")) {
          expiry = ApiClient.getStrings(fragment.session).getMonth84();
        } else if (expiry.equalsIgnoreCase("96")) {
          expiry = ApiClient.getStrings(fragment.session).getMonth96();
        } else if (expiry.equalsIgnoreCase("108")) {
          expiry = ApiClient.getStrings(fragment.session).getMonth108();
        } else if (expiry.equalsIgnoreCase("120")) {
          expiry = ApiClient.getStrings(fragment.session).getMonth120();
        }
        expiryView.setText(expiry + " Months");
        // One holder is given to both the picker listener and the update listener, so both work on
        // the same value; it starts at 0.
        AtomicInteger selectedExpiry = new AtomicInteger();
        selectedExpiry.set(0);
        expiryView.setOnClickListener(new ItemPickerClickListener(fragment, expiryView, selectedExpiry));
        updateButton.setOnClickListener(new ExpiryClickListener(fragment, selectedExpiry, id, dialog));
        dialog.show();
      }
    }
    // Returns false for every item, including the handled ones, so the click is reported as not
    // consumed.
    return false;
  }
}
