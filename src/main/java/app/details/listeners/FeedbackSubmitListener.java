/*
 * Sends a description for the current file. An empty field sets an error on the layout and nothing
 * is sent. Otherwise the text and fileId go to the renameDocument endpoint with the activity's
 * auth token, and SaveDescriptionCallback receives the response.
 */
package app.details.listeners;

import android.view.View;

import app.network.ApiClient;
import com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;

public final class FeedbackSubmitListener implements View.OnClickListener {
    public final ViewFilesDetailsActivity activity;
    public final TextInputEditText input;
    public final TextInputLayout layout;
    public final BottomSheetDialog sheet;

    public FeedbackSubmitListener(ViewFilesDetailsActivity activity, TextInputEditText input,
                                 TextInputLayout layout, BottomSheetDialog sheet) {
        this.activity = activity;
        this.input = input;
        this.layout = layout;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View v) {
        // equalsIgnoreCase("") matches only the empty string, so text made only of spaces passes
        // this check and is sent.
        if (input.getText().toString().equalsIgnoreCase("")) {
            layout.setError(ApiClient.getStrings(activity.fileActionHelper).getDescriptionRequired());
        } else {
            layout.setError(null);
            HashMap<String, String> descParams = new HashMap<>();
            descParams.put("description", input.getText().toString());
            descParams.put("fileId", activity.fileId);
            // The shared dialog helper is shown before the request is queued, and the sheet is
            // dismissed at once instead of waiting for the response.
            activity.shareDialogHelper.show();
            ApiClient.getApiService()
                    .renameDocument(descParams, activity.authToken)
                    .enqueue(new SaveDescriptionCallback(activity, input));
            sheet.dismiss();
        }
    }
}
