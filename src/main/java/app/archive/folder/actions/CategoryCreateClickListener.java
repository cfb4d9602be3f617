/*
 * Checks the folder name typed into the create dialog and, when it is not blank, sends an
 * add-category request whose ArchiveUploadCallback receives the dialog and the progress button.
 */
package app.archive.folder.actions;

import android.view.View;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.welnolia.banjiapp.ui.archive.ArchiveFolderDetailActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.network.ApiClient;
import app.helpers.TextHelpers;

import java.util.HashMap;
import java.util.Objects;

public final class CategoryCreateClickListener implements View.OnClickListener {
    public final ArchiveFolderDetailActivity activity;
    public final androidx.appcompat.app.AlertDialog category;
    public final CircularProgressButton button;
    public final TextInputEditText input;
    public final TextInputLayout layout;

    public CategoryCreateClickListener(ArchiveFolderDetailActivity archiveFolderDetailActivity, TextInputEditText textInputEditText, TextInputLayout textInputLayout, CircularProgressButton circularProgressButton, androidx.appcompat.app.AlertDialog category) {
        this.activity = archiveFolderDetailActivity;
        this.input = textInputEditText;
        this.layout = textInputLayout;
        this.button = circularProgressButton;
        this.category = category;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(activity);
        // Whitespace-only input counts as empty: the layout shows the error text, feedback is
        // triggered and no request is sent.
        if (input.getText().toString().trim().equalsIgnoreCase("")) {
            TextHelpers.setErrorFromRes(activity.preferences, layout);
            activity.preferences.triggerFeedback(layout);
            return;
        }
        // Clears any error left by an earlier blank attempt before the request starts.
        layout.setError(null);
        Objects.requireNonNull(button);
        // The helper both updates the button and returns the parameter map that the name is added
        // to.
        HashMap params = TextHelpers.setButtonStateAndNewMap(button, app.network.RequestKeys.ParamsKey);
        // The untrimmed text is sent, so leading or trailing spaces reach the server even though
        // the check above trimmed them.
        params.put("category_name", TextHelpers.newBuilderWith("").append(input.getText().toString()).toString());
        ApiClient.getArchiveApi().addCategory(params, activity.accessToken).enqueue(new ArchiveUploadCallback(activity, category, button));
    }
}
