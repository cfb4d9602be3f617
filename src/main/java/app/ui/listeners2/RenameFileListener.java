/*
 * Click handler for the archive rename dialog that validates the new name and sends a rename
 * request. An empty input sets a name required error, triggers feedback and leaves the dialog
 * open. Otherwise the error is cleared, and the file id and new name go to the archive API with
 * the user token. FileUpdateCallback then reports the result and closes the dialog.
 */
package app.ui.listeners2;

import android.app.Dialog;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;
import java.util.Objects;
import app.network.ApiClient;

public final class RenameFileListener implements View.OnClickListener {
    public final ArchiveDashboardFragment fragment;
    public final TextInputEditText nameInput;
    public final TextInputLayout inputLayout;
    public final String fileId;
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        // Only an exactly empty string is rejected; a name of spaces passes.
        if (Objects.equals(nameInput.getText().toString(), "")) {
            inputLayout.setError(ApiClient.getStrings(fragment.session).getNameIsRequired());
            fragment.session.triggerFeedback(inputLayout);
        } else {
            inputLayout.setError(null);
            HashMap<String, String> map = new HashMap<>();
            map.put("fileId", fileId);
            map.put("fileName", nameInput.getText()+"");

            ApiClient.getArchiveApi().renameFile(map, fragment.userToken).enqueue(new FileUpdateCallback(fragment, dialog));
        }
    }

    public RenameFileListener(ArchiveDashboardFragment fragment, TextInputEditText nameInput, TextInputLayout inputLayout, String fileId, Dialog dialog) {
        this.fragment = fragment;
        this.nameInput = nameInput;
        this.inputLayout = inputLayout;
        this.fileId = fileId;
        this.dialog = dialog;
    }
}
