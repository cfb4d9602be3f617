/*
 * The click runs on the dialog's submit button. A blank name only marks the field with an error.
 * Any other name hides the keyboard, clears the error, switches the button to its loading state
 * and sends an addCategory request, whose reply goes to FolderUploadCallback with the dialog and
 * the button.
 */
package app.contract.listeners;

import android.view.View;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.welnolia.banjiapp.ui.contract.UploadContractSubFolderActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.helpers.TextHelpers;
import app.network.ApiClient;

import java.util.HashMap;
import java.util.Objects;

/**
 * Checks the typed name, then sends it for the folder parentId, as the rename dialog's submit.
 */
public final class RenameFolderSubmitClickListener implements View.OnClickListener {
    public final UploadContractSubFolderActivity activity;
    public final TextInputEditText input;
    public final TextInputLayout layout;
    public final CircularProgressButton button;
    /**
     * The AlertDialog that FolderUploadCallback receives once the request returns.
     */
    public final androidx.appcompat.app.AlertDialog callback;
    /**
     * Sent as the id parameter, naming the folder the request applies to.
     */
    public final String parentId;

    public RenameFolderSubmitClickListener(final UploadContractSubFolderActivity activity, final TextInputEditText input, final TextInputLayout layout, final CircularProgressButton button, final String parentId, final androidx.appcompat.app.AlertDialog callback){
        this.activity = activity;
        this.input = input;
        this.layout = layout;
        this.button = button;
        this.parentId = parentId;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        final TextInputEditText inputInstance = input;
        final TextInputLayout layoutInstance = layout;
        final CircularProgressButton buttonInstance = button;
        final UploadContractSubFolderActivity instance = activity;

        // Trimming first means a name of only spaces, such as "   ", counts as blank.
        if (inputInstance.getText().toString().trim().equalsIgnoreCase("")) {

            // The error goes on the layout, and feedback is triggered on the same layout so the
            // user sees where the problem is.
            TextHelpers.setErrorFromRes(instance.session, layoutInstance);
            instance.session.triggerFeedback(layoutInstance);

        } else {
            instance.session.toggleKeyboard(instance);
            layoutInstance.setError(null);
            Objects.requireNonNull(buttonInstance);
            // The helper puts the button into its loading state and returns a map that already
            // holds id = parentId.
            HashMap<String, String> params = TextHelpers.setButtonStateAndPutPair(buttonInstance, app.network.RequestKeys.ParamsKey, "id", this.parentId);
            // The raw text is sent without trimming, so "  Q3 " reaches the server with its
            // spaces.
            params.put("category_name", inputInstance.getText() + "");

            ApiClient.getService().addCategory(params, instance.accessToken)
                    .enqueue(new FolderUploadCallback(instance, this.callback, buttonInstance));
        }
    }
}
