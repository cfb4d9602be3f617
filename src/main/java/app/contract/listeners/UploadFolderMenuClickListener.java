/*
 * Handles the popup menu for one entry of the upload sub-folder list, read as a SignedDocument
 * from the first element of fileList at the stored position. Open navigates into the folder by
 * pushing its id and name onto the activity's stacks, setting the title and reloading. Details,
 * delete and share-link hand off to activity methods. Rename builds a secure dialog prefilled with
 * the current name and leaves submission to RenameFolderSubmitClickListener. The handler returns
 * false in every case.
 */
package app.contract.listeners;

import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.contract.UploadContractSubFolderActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.helpers.TextHelpers;
import app.network.ApiClient;
import api.model.document.SignedDocument;

import java.util.Objects;

public final class UploadFolderMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    public final UploadContractSubFolderActivity caller;
    public final int position;
    public final boolean folderToOpen;

    public UploadFolderMenuClickListener(UploadContractSubFolderActivity caller, boolean folderToOpen, int position) {
        this.caller = caller;
        this.folderToOpen = folderToOpen;
        this.position = position;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        Objects.requireNonNull(caller);
        if(item.getItemId() == R.id.menu_open){
            // Open only navigates when folderToOpen is false; when it is true, this branch does
            // nothing.
            if(!folderToOpen){
                caller.currentFolderId = ((SignedDocument) TextHelpers.getDocumentItemAt(caller.fileList.get(0), position)).getId();
                caller.currentFolderName = ((SignedDocument) TextHelpers.getDocumentItemAt(caller.fileList.get(0), position)).getCategoryName();
                // Each open pushes once onto both stacks, so the id and name stacks stay the same
                // length.
                caller.folderIdStack.add(caller.currentFolderId);
                caller.folderNameStack.add(caller.currentFolderName);
                caller.title.setText(caller.currentFolderName);
                // The reload runs only after the current folder fields, both stacks and the title
                // have been updated.
                caller.loadFiles(true);
            }
        } else if(item.getItemId() == R.id.menu_details){
            caller.showDetails(position);
        }
        else if(item.getItemId() == R.id.menu_delete){
            caller.deleteItem(((SignedDocument) TextHelpers.getDocumentItemAt(caller.fileList.get(0), position)).getId(), false,false);
        } else if(item.getItemId() == R.id.menu_rename){
            // The id and name are read once, before the dialog is built, and captured as finals
            // for the submit listener and the prefill.
            final String folderId = ((SignedDocument) TextHelpers.getDocumentItemAt(caller.fileList.get(0), position)).getId();
            final String fileName = ((SignedDocument) TextHelpers.getDocumentItemAt(caller.fileList.get(0), position)).getCategoryName();
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(caller, R.style.RoundedShapeDialog);
            // The window exists only after create(), which is why the flags are set after it.
            // FLAG_SECURE keeps the dialog out of screenshots and non-secure displays.
            final AlertDialog dialog = dialogBuilder.create();
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
            LayoutInflater layoutInflater = caller.getLayoutInflater();
            final View mView = layoutInflater.inflate(R.layout.design_add_archived_folder, null);
            TextInputEditText folderNameInput = mView.findViewById(R.id.mTextInputEditText);
            TextInputLayout folderNameLayout = mView.findViewById(R.id.edt_comment);
            CircularProgressButton mCreateBtn = mView.findViewById(R.id.buttonSubmit);
            CircularProgressButton mCancelBtn = mView.findViewById(R.id.buttonCancel);
            TextView title = mView.findViewById(R.id.textView);
            mCancelBtn.setText(ApiClient.getStrings(caller.session).getCancel());
            mCreateBtn.setText(ApiClient.getStrings(caller.session).getSubmit());
            TextHelpers.setFourthTextFromRes(caller.session,title);
            folderNameLayout.setHint(ApiClient.getStrings(caller.session).getEnterFolderName());
            mCancelBtn.setOnClickListener(new RenameFolderCancelClickListener(dialog));
            folderNameInput.setText(fileName);
            folderNameInput.requestFocus();
            // SOFT_INPUT_STATE_VISIBLE asks for the keyboard when the dialog shows. Setting the
            // selection at the text length puts the cursor after the prefilled name, so "Invoices"
            // puts it at 8.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            folderNameInput.setSelection(folderNameInput.getText().length());
            mCreateBtn.setOnClickListener(new RenameFolderSubmitClickListener(caller, folderNameInput,
                    folderNameLayout, mCreateBtn, folderId, dialog));
            // The view is attached after all its listeners are wired and just before the dialog is
            // shown.
            dialog.setView(mView);
            dialog.show();
        }else if(item.getItemId() == R.id.menu_contract_share_link){
            caller.shareLink(true,((SignedDocument) TextHelpers.getDocumentItemAt(caller.fileList.get(0), position)).getId());
        }
        // Returning false tells PopupMenu the click was not consumed; each branch has already done
        // its own work by this point.
        return false;
    }
}
