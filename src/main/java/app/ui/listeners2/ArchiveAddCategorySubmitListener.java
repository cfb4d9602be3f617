/*
 * Validates a category name typed into an archive dialog and, when it is not blank, sends it to
 * the archive service's addCategory endpoint with the fragment's userToken. A blank or
 * whitespace-only name instead shows an error on the input layout and triggers feedback, and no
 * request is made. On a valid name it toggles the keyboard, clears the error, gets the parameter
 * map from TextHelpers.setButtonStateAndNewMap with the button, adds category_name and hands the
 * reply to ArchiveAddCategoryCallback along with the loading dialog and the button.
 */
package app.ui.listeners2;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.helpers.TextHelpers;
import app.network.ApiClient;
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;

/**
 * Submits the category name typed into textInputEditText
 */
public final class ArchiveAddCategorySubmitListener implements View.OnClickListener {

    public final ArchiveDashboardFragment fragment;
    public final TextInputEditText input;
    public final TextInputLayout layout;
    public final CircularProgressButton button;
    /**
     * Only passed through to the callback; this listener neither shows nor dismisses it.
     */
    public final AlertDialog loadingDialog;

    public ArchiveAddCategorySubmitListener(
            ArchiveDashboardFragment fragment,
            TextInputEditText input,
            TextInputLayout layout,
            CircularProgressButton button,
            AlertDialog loadingDialog) {
        this.fragment = fragment;
        this.input = input;
        this.layout = layout;
        this.button = button;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public final void onClick(View v) {
        ArchiveDashboardFragment archiveDashboardFragment = fragment;
        TextInputEditText textInputEditText = input;
        TextInputLayout textInputLayout = layout;
        CircularProgressButton circularProgressButton = button;

        // trim() makes a name of only spaces count as empty, and equalsIgnoreCase against "" is
        // simply an emptiness check.
        if (textInputEditText.getText().toString().trim().equalsIgnoreCase("")) {
            TextHelpers.setErrorFromRes(archiveDashboardFragment.session, textInputLayout);
            archiveDashboardFragment.session.triggerFeedback(textInputLayout);
        } else {
            archiveDashboardFragment.session.toggleKeyboard(archiveDashboardFragment.getActivity());
            textInputLayout.setError(null);
            HashMap<String, String> params = TextHelpers.setButtonStateAndNewMap(circularProgressButton, app.network.RequestKeys.ParamsKey);
            // The text is appended untrimmed, so leading or trailing spaces are sent as typed even
            // though the check above trimmed them.
            String origin = TextHelpers.newBuilderWith("").append(textInputEditText.getText().toString()).toString();
            params.put("category_name", origin);
            // ArchiveAddCategoryCallback handles the reply and receives the loading dialog and the button.
            ApiClient.getArchiveService().addCategory(params, archiveDashboardFragment.userToken)
                    .enqueue(new ArchiveAddCategoryCallback(archiveDashboardFragment, loadingDialog, circularProgressButton));
        }
    }

}
