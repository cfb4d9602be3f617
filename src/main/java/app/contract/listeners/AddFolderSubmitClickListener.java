/*
 * Checks the folder name typed into a text field and, unless it is blank, sends an add-category
 * request for it. A blank name sets an error on the layout and returns at once. Otherwise the
 * keyboard is toggled, the error is cleared, and the button state is changed by the same helper
 * call that creates the parameter map. The request is queued asynchronously, so onClick returns
 * before any reply arrives.
 */
package app.contract.listeners;

import android.view.View;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.welnolia.banjiapp.ui.contract.UploadContractSubFolderActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.network.ApiClient;
import app.network.RequestKeys;
import app.helpers.TextHelpers;
import androidx.appcompat.app.AlertDialog;

import java.util.HashMap;
import java.util.Objects;

/**
 * Creates a folder named from the input under activity.currentFolderId.
 */
public final class AddFolderSubmitClickListener implements View.OnClickListener {
    public final UploadContractSubFolderActivity activity;
    public final TextInputEditText input;
    public final TextInputLayout layout;
    public final CircularProgressButton button;
    public final AlertDialog callback;

    public AddFolderSubmitClickListener(UploadContractSubFolderActivity activity, TextInputEditText input, TextInputLayout layout, CircularProgressButton button, AlertDialog callback) {
        this.activity = activity;
        this.input = input;
        this.layout = layout;
        this.button = button;
        this.callback = callback;
    }

    @Override
    public final void onClick(final View v) {
        Objects.requireNonNull(activity);
        // Trimming first means input made only of spaces counts as blank and shows the error
        // instead of sending a request.
        if (input.getText().toString().trim().equalsIgnoreCase("")) {
            TextHelpers.setErrorFromRes(activity.session, layout);
            return;
        }
        activity.session.toggleKeyboard(activity);
        layout.setError(null);
        Objects.requireNonNull(button);
        HashMap map = TextHelpers.setButtonStateAndNewMap(button, RequestKeys.ParamsKey);
        // The untrimmed text is appended here, not the trimmed value that was checked above.
        map.put("category_name", TextHelpers.newBuilderWith("").append(input.getText().toString()).toString());
        map.put("issigned", "1");
        map.put("parentCategoryId", activity.currentFolderId);
        // Asynchronous; the reply is handled by AddFolderCallback with the same button and dialog.
        ApiClient.getService().addCategory(map, activity.accessToken).enqueue(new AddFolderCallback(activity, callback, button));
    }
}
