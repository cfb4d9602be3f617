/*
 * Handles the popup menu for one entry in the archive folder list, acting on the item at position
 * in the adapter of activity.pages.get(0). Open passes the entry's id and name to the activity.
 * Rename and update-expiry build dialogs whose buttons get listeners that finish the work. Delete
 * sends the id straight to the archive API, and DeleteFolderCallback handles the reply. The expiry
 * dialog's picker and submit listeners share one AtomicInteger that starts at 0, so the picker
 * writes the chosen months and submit reads them.
 */
package app.archive.folder.actions;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.TextView;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.archive.ArchiveFolderDetailActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.network.ApiClient;
import app.helpers.TextHelpers;
import m.e.a.h.i.i.folder.FolderEntry;

import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public final class ArchiveItemMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final ArchiveFolderDetailActivity activity;
    /**
     * When false, the open item does nothing, so an entry can show this menu without being
     * openable.
     */
    public final boolean open;
    /**
     * Adapter index of the entry; the entry used is whatever sits at this index when an item is
     * clicked, not when the menu was built.
     */
    public final int position;

    public ArchiveItemMenuListener(ArchiveFolderDetailActivity activity, boolean open, int position) {
        this.activity = activity;
        this.open = open;
        this.position = position;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // Throws a NullPointerException before any view or adapter access if no activity was
        // given.
        Objects.requireNonNull(activity);
        if (menuItem.getItemId() == R.id.menu_open) {
            if (open) {
                // Both lookups read the same position, so the id and the file name come from one
                // entry.
                activity.openFileDetails(position, ((FolderEntry) TextHelpers.getItemFromAdapterHolder(activity.pages.get(0), position)).getId(), ((FolderEntry) TextHelpers.getItemFromAdapterHolder(activity.pages.get(0), position)).getFileName());
            }
        } else if (menuItem.getItemId() == R.id.menu_rename) {
            // The id goes to RenameFileClickListener, which sends the rename. The current name
            // pre-fills the text field, so the user edits it rather than retyping it.
            String id = ((FolderEntry) TextHelpers.getItemFromAdapterHolder(activity.pages.get(0), position)).getId();
            String fileName = ((FolderEntry) TextHelpers.getItemFromAdapterHolder(activity.pages.get(0), position)).getFileName();
            Dialog dialog = new Dialog(activity, R.style.CustomAlertDialog);
            // FLAG_SECURE on the activity window
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            dialog.setContentView(R.layout.design_rename_file);
            TextInputEditText textInputEditText = dialog.findViewById(R.id.mTextInputEditText);
            TextInputLayout textInputLayout = dialog.findViewById(R.id.mTextInputLayout);
            CircularProgressButton circularProgressButton = dialog.findViewById(R.id.btnSubmit);
            textInputEditText.setSelected(true);
            textInputEditText.setFocusable(true);
            textInputEditText.requestFocus();
            // Labels are read from the strings object that ApiClient returns for the stored
            // preferences, not from Android resources.
            circularProgressButton.setText(ApiClient.getStrings(activity.preferences).getSubmit());
            TextView textView = dialog.findViewById(R.id.titleText);
            TextHelpers.setFourthTextFromRes(activity.preferences, textView);
            textInputLayout.setHint(ApiClient.getStrings(activity.preferences).getEnterFileName());
            dialog.findViewById(R.id.closeImg).setOnClickListener(new DialogDismissClickListener(dialog));
            textInputEditText.setText(fileName);
            // Everything the rename needs is handed to the listener; this method neither waits for
            // nor sees the result.
            circularProgressButton.setOnClickListener(new RenameFileClickListener(activity, textInputEditText, textInputLayout, circularProgressButton, id, dialog));
            dialog.show();
        } else if (menuItem.getItemId() == R.id.menu_delete) {
            String id = ((FolderEntry) TextHelpers.getItemFromAdapterHolder(activity.pages.get(0), position)).getId();
            // The progress bar stays shown until DeleteFolderCallback handles
            // the response.
            activity.mProgressBar.setVisibility(View.VISIBLE);
            // The id is sent as a string; "" + id turns a null id into the text null rather than
            // throwing.
            HashMap params = new HashMap();
            params.put("id", "" + id);
            // The call is asynchronous, so this method returns at once, and any list update
            // happens in the callback.
            ApiClient.getArchiveApi().deleteCategory(params, activity.accessToken).enqueue(new DeleteFolderCallback(activity));
        } else if (menuItem.getItemId() == R.id.menu_update_expiry) {
            String id = ((FolderEntry) TextHelpers.getItemFromAdapterHolder(activity.pages.get(0), position)).getId();
            String expireTime = ((FolderEntry) TextHelpers.getItemFromAdapterHolder(activity.pages.get(0), position)).getExpireTime();
            Dialog dialog = new Dialog(activity, R.style.CustomAlertDialog);
            // FLAG_SECURE on the activity window
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            // Fully transparent, so only the layout's own background shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.design_archive_select_expiry);
            dialog.findViewById(R.id.backImgView).setOnClickListener(new ExpiryBackClickListener(dialog));
            dialog.findViewById(R.id.cancelText).setOnClickListener(new CloseDialogClickListener(dialog));
            Button updateButton = dialog.findViewById(R.id.updateText);
            TextView expiryText = dialog.findViewById(R.id.expiryText);
            // Stored expiry values are month counts in steps of twelve, from 12 to 120, and each
            // known value is swapped for its localized label; for example 36 becomes the
            // getMonth36 string. Any other value, such as 6 or 18, is shown unchanged.
            if (expireTime.equalsIgnoreCase("12")) {
                expireTime = ApiClient.getStrings(activity.preferences).getMonth12();
            } else if (expireTime.equalsIgnoreCase("24")) {
                expireTime = ApiClient.getStrings(activity.preferences).getMonth24();
            } else if (expireTime.equalsIgnoreCase("36")) {
                expireTime = ApiClient.getStrings(activity.preferences).getMonth36();
            } else if (expireTime.equalsIgnoreCase("48")) {
                expireTime = ApiClient.getStrings(activity.preferences).getMonth48();
            } else if (expireTime.equalsIgnoreCase("60")) {
                expireTime = ApiClient.getStrings(activity.preferences).getMonth60();
            } else if (expireTime.equalsIgnoreCase("72")) {
                expireTime = ApiClient.getStrings(activity.preferences).getMonth72();
            } else if (expireTime.equalsIgnoreCase("84")) {
                expireTime = ApiClient.getStrings(activity.preferences).getMonth84();
            } else if (expireTime.equalsIgnoreCase("96")) {
                expireTime = ApiClient.getStrings(activity.preferences).getMonth96();
            } else if (expireTime.equalsIgnoreCase("108")) {
                expireTime = ApiClient.getStrings(activity.preferences).getMonth108();
            } else if (expireTime.equalsIgnoreCase("120")) {
                expireTime = ApiClient.getStrings(activity.preferences).getMonth120();
            }
            // The label ends in the literal English word Months whether or not expireTime was
            // replaced.
            expiryText.setText(expireTime + " Months");
            // Starts at 0, so nothing counts as selected until the picker stores a month count;
            // both listeners below hold this same instance.
            AtomicInteger atomicInteger = new AtomicInteger();
            atomicInteger.set(0);
            expiryText.setOnClickListener(new ExpiryTimeDialogListener(activity, expiryText, atomicInteger));
            updateButton.setOnClickListener(new SubmitExpiryListener(activity, atomicInteger, id, dialog));
            dialog.show();
        }
        // Returning false tells PopupMenu that the click was not consumed here.
        return false;
    }
}
