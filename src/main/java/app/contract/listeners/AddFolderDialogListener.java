/*
 * Opens the add-folder dialog from a bottom-sheet option in UploadContractSubFolderActivity. On
 * click it guards and bounces the tapped view and closes the sheet. It then builds a rounded,
 * screenshot-blocked AlertDialog from the design_add_archived_folder layout and fills its title,
 * hint and button labels from the session's localized strings. Cancel is wired to
 * DialogCloseClickListener, and Submit to AddFolderSubmitClickListener, which receives the input
 * field, its layout, the submit button and the dialog.
 */
package app.contract.listeners;

import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.contract.UploadContractSubFolderActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;
import app.network.ApiClient;

/**
 * Bottom-sheet option that closes the sheet and opens a text-entry dialog whose submit button runs
 * AddFolderSubmitClickListener.
 */
public final class AddFolderDialogListener implements View.OnClickListener {
    /**
     * The activity supplies the session, the bottom sheet, the layout inflater and the context the
     * dialog is built on.
     */
    public final UploadContractSubFolderActivity entry;

    public AddFolderDialogListener(UploadContractSubFolderActivity subFolderMenu) {
        this.entry = subFolderMenu;
    }

    @Override
    public final void onClick(View view) {
        entry.session.disableClickTemporarily(view);
        entry.session.bounceViewStrong(view);
        // The sheet is dismissed before the dialog is built, so on this path the sheet and the
        // dialog are never shown together.
        entry.bottomSheet.dismiss();
        UploadContractSubFolderActivity uploadContractSubFolderActivity = entry;
        Objects.requireNonNull(uploadContractSubFolderActivity);
        final AlertDialog dialog = new AlertDialog.Builder(uploadContractSubFolderActivity, R.style.RoundedShapeDialog).create();
        // FLAG_SECURE keeps the dialog window out of screenshots and the recents
        // preview.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // Inflated with a null root because the dialog, not a parent view group, hosts this
        // layout; setView below attaches it.
        View dialogView = uploadContractSubFolderActivity.getLayoutInflater().inflate(R.layout.design_add_archived_folder, null);
        final TextInputEditText textInputEditText = dialogView.findViewById(R.id.mTextInputEditText);
        final TextInputLayout textInputLayout = dialogView.findViewById(R.id.edt_comment);
        final CircularProgressButton circularProgressButton = dialogView.findViewById(R.id.buttonSubmit);
        Button button = dialogView.findViewById(R.id.buttonCancel);
        ((TextView) dialogView.findViewById(R.id.textView)).setText(ApiClient.getStrings(uploadContractSubFolderActivity.session).getAddFolder());
        ((TextInputLayout) dialogView.findViewById(R.id.edt_comment)).setHint(ApiClient.getStrings(uploadContractSubFolderActivity.session).getEnterFolderName());
        // All four texts come from ApiClient.getStrings(session) rather than from the layout, so
        // they follow whatever strings the session provides.
        button.setText(ApiClient.getStrings(uploadContractSubFolderActivity.session).getCancel());
        circularProgressButton.setText(ApiClient.getStrings(uploadContractSubFolderActivity.session).getSubmit());
        // Focus plus soft-input mode SOFT_INPUT_STATE_VISIBLE opens the keyboard on the text
        // field when the dialog shows.
        textInputEditText.requestFocus();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        button.setOnClickListener(new DialogCloseClickListener(dialog));
        // Submit gets the very field, layout, button and dialog objects built here, so any state
        // it sets on them is what the user sees.
        circularProgressButton.setOnClickListener(new AddFolderSubmitClickListener(uploadContractSubFolderActivity, textInputEditText, textInputLayout, circularProgressButton, dialog));
        // The view is set before show(), so the dialog opens with the inflated content already in
        // place.
        dialog.setView(dialogView);
        dialog.show();
    }
}
