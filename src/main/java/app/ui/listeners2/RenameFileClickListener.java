/*
 * Submits the rename dialog in MyFolderFragment. An empty name sets a field-required error on
 * nameLayout and triggers feedback. Otherwise the error is cleared, the button enters its loading
 * state while the fileId pair is built, fileName is added and the request goes out with
 * host.authToken. MyFolderRenameFileCallback later receives the button and dialog to finish them.
 */
package app.ui.listeners2;

import android.app.Dialog;
import android.view.View;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;
import java.util.Objects;

import app.helpers.TextHelpers;
import app.network.ApiClient;
import app.network.RequestKeys;

/**
 * Validates the new name and sends a rename request for fileId. The dialog and the button are
 * handed to MyFolderRenameFileCallback rather than closed here.
 */
public final class RenameFileClickListener implements View.OnClickListener {
    public final MyFolderFragment host;
    public final TextInputEditText nameInput;
    public final TextInputLayout nameLayout;
    public final CircularProgressButton submitButton;
    public final String fileId;
    public final Dialog dialog;

    public RenameFileClickListener(
            MyFolderFragment host,
            TextInputEditText nameInput,
            TextInputLayout nameLayout,
            CircularProgressButton submitButton,
            String fileId,
            Dialog dialog
    ) {
        this.host = host;
        this.nameInput = nameInput;
        this.nameLayout = nameLayout;
        this.submitButton = submitButton;
        this.fileId = fileId;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(host);

        // Not trimmed, unlike the create-category check, so a name of only spaces passes and is
        // sent as is.
        if (nameInput.getText().toString().equalsIgnoreCase("")) {
            nameLayout.setError(ApiClient.getStrings(host.preferences).getFieldRequired());
            host.preferences.triggerFeedback(nameLayout);
        } else {
            // Cleared before sending, so an earlier error does not stay shown during the request.
            nameLayout.setError(null);
            HashMap params = TextHelpers.setButtonStateAndPutPair(
                    Objects.requireNonNull(submitButton),
                    RequestKeys.ParamsKey,
                    "fileId",
                    fileId
            );
            // String concatenation turns the Editable into its current text at tap time.
            params.put("fileName", "" + nameInput.getText());

            // Nothing is closed here; the callback owns the button and dialog from now on.
            ApiClient.getService().renameFile(params, host.authToken).enqueue(new MyFolderRenameFileCallback(host, submitButton, dialog));
        }
    }
}
