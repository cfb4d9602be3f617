/*
 * Handles the submit button of the bottom-sheet description form. It checks that the field is
 * non-empty, then sends the description and the activity's fileId to renameDocument with the
 * portal token. It shows the activity's progress helper and closes the sheet, while
 * ContractFileSaveCallback receives the reply together with the same field.
 */
package app.contract.listeners;

import android.view.View;

import com.welnolia.banjiapp.ui.contract.ContractFileDetailsActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import app.helpers2.AppUtils;

import java.util.HashMap;
import java.util.Objects;
import app.network.ApiClient;

public final class DescriptionSubmitClickListener implements View.OnClickListener {
    public final ContractFileDetailsActivity activity;
    public final TextInputEditText descriptionField;
    public final TextInputLayout errorLayout;
    public final BottomSheetDialog dialog;

    public DescriptionSubmitClickListener(ContractFileDetailsActivity activity, TextInputEditText input, TextInputLayout errorLayout, BottomSheetDialog dialog) {
        this.activity = activity;
        this.descriptionField = input;
        this.errorLayout = errorLayout;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        BottomSheetDialog appDialog = dialog;
        Objects.requireNonNull(activity);
        // Only an exactly empty string is rejected. Whitespace-only text passes and is sent as is.
        if (descriptionField.getText().toString().equalsIgnoreCase("")) {
            errorLayout.setError(ApiClient.getStrings(activity.sessionManager).getDescriptionRequired());
        } else {
            // Clears any error left from an earlier empty submit.
            errorLayout.setError(null);
            HashMap<String, String> contractInput = new HashMap<>();
            contractInput.put("description", descriptionField.getText().toString());
            contractInput.put("fileId", activity.fileId);
            // The progress helper is shown before the request is queued.
            activity.signatureRequestHelper.show();
            ApiClient.getApiService().renameDocument(contractInput, activity.portalToken).enqueue(new ContractFileSaveCallback(activity, descriptionField));
            // The sheet closes right after queuing, without waiting for the response.
            appDialog.dismiss();
        }
    }
}
