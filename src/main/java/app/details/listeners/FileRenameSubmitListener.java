/*
 * Checks the new file name from the rename dialog and, if one is given, sends fileId and fileName
 * to the renameFile endpoint with the activity's auth token. The button, input and dialog go to
 * RenameCallback, which handles the response; this listener does not dismiss the dialog itself.
 */
package app.details.listeners;

import android.app.Dialog;
import android.view.View;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.network.ApiClient;
import app.helpers.TextHelpers;

import java.util.HashMap;

public final class FileRenameSubmitListener implements View.OnClickListener {
    public final ViewFilesDetailsActivity activity;
    public final TextInputEditText input;
    public final TextInputLayout layout;
    public final CircularProgressButton button;
    public final Dialog dialog;

    public FileRenameSubmitListener(ViewFilesDetailsActivity activity, TextInputEditText input,
                                    TextInputLayout layout, CircularProgressButton button, Dialog dialog) {
        this.activity = activity;
        this.input = input;
        this.layout = layout;
        this.button = button;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Only an empty field is rejected; a name made only of spaces has a length above zero and
        // is sent.
        if (input.getText().length() == 0) {
            layout.setError(ApiClient.getStrings(activity.fileActionHelper).getFileNameRequired());
            activity.fileActionHelper.triggerFeedback(layout);
        } else {
            layout.setError(null);
            // The helper takes the button and the ParamsKey value and returns the map that the
            // request parameters are then added to.
            HashMap paramsMap = TextHelpers.setButtonStateAndNewMap(button, app.network.RequestKeys.ParamsKey);
            paramsMap.put("fileId", activity.fileId);
            // Concatenating with "" turns the Editable into a plain String for the map.
            paramsMap.put("fileName", input.getText() + "");
            ApiClient.getApiService()
                    .renameFile(paramsMap, activity.authToken)
                    .enqueue(new RenameCallback(activity, button, input, dialog));
        }
    }
}
