/*
 * Handles the confirm tap of a category rename form. A blank name puts an error on the input
 * layout and triggers feedback. Otherwise it toggles the keyboard, clears the error and builds the
 * request map through TextHelpers with the category id and the new name. It then enqueues
 * updateCategory with the fragment's user token, and ArchiveUpdateCategoryCallback receives the
 * fragment, the dialog and the button when the call completes.
 */
package app.ui.listeners2;

import app.helpers.TextHelpers;

import android.view.View;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;
import app.network.ApiClient;

public final class ArchiveRenameCategoryClickListener implements View.OnClickListener {
    public final ArchiveDashboardFragment owner;
    public final TextInputEditText nameInput;
    public final TextInputLayout nameLayout;
    public final CircularProgressButton button;
    public final String id;
    public final androidx.appcompat.app.AlertDialog listener;
    public ArchiveRenameCategoryClickListener(ArchiveDashboardFragment target, TextInputEditText categoryNameInput, TextInputLayout categoryNameLayout, CircularProgressButton loginBtn, String categoryNameId, androidx.appcompat.app.AlertDialog loadingDialog) {
        owner = target;
        nameInput = categoryNameInput;
        nameLayout = categoryNameLayout;
        button = loginBtn;
        id = categoryNameId;
        listener = loadingDialog;
    }
    @Override
    public void onClick(View view) {
        // The text is trimmed first, so a name of only spaces, such as "   ", counts as blank and
        // is rejected.
        if (nameInput.getText().toString().trim().equalsIgnoreCase("")) {
            TextHelpers.setErrorFromRes(owner.session, nameLayout);
            owner.session.triggerFeedback(nameLayout);
        } else {
            owner.session.toggleKeyboard(owner.getActivity());
            nameLayout.setError(null);
            HashMap map = TextHelpers.setButtonStateAndPutPair(button, app.network.RequestKeys.ParamsKey, "id", id);
            // Concatenating with "" turns the field's Editable into a String, and the untrimmed
            // text is what gets sent.
            map.put("category_name", "" + nameInput.getText());
            ApiClient.getArchiveApi().updateCategory(map, owner.userToken).enqueue(new ArchiveUpdateCategoryCallback(owner, listener, button));
        }
    }
}
