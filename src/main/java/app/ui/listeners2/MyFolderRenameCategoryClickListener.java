/*
 * Handles the save tap of a rename-category dialog. An empty or whitespace-only name is refused
 * with an error on the field. Otherwise an update request is sent, and
 * MyFolderUpdateCategoryCallback handles its reply together with the dialog.
 */
package app.ui.listeners2;

import android.app.Dialog;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

import app.helpers.TextHelpers;
import app.network.ApiClient;

import java.util.HashMap;

public final class MyFolderRenameCategoryClickListener implements View.OnClickListener {
    public final MyFolderFragment host;
    public final TextInputEditText input;
    public final String categoryName;
    public final String categoryId;
    public final Dialog dialog;

    public MyFolderRenameCategoryClickListener(MyFolderFragment host, TextInputEditText input, String categoryName, String categoryId, Dialog dialog) {
        this.host = host;
        this.input = input;
        this.categoryName = categoryName;
        this.categoryId = categoryId;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        host.preferences.disableClickTemporarily(v);
        // Because of trim, a name of only spaces counts as empty. The field is then reset to the
        // previous name, so the error shows beside the old value.
        if (input.getText().toString().trim().equalsIgnoreCase("")) {
            input.setError(ApiClient.getStrings(host.preferences).getFieldRequired());
            host.preferences.triggerFeedback(input);
            input.setText(categoryName);
        } else {
            host.preferences.showKeyboard(input);
            HashMap params = new HashMap();
            // The name is sent untrimmed; only the emptiness check trims.
            params.put("category_name", TextHelpers.newBuilderWith("").append(input.getText().toString()).toString());
            params.put("id", "" + categoryId);
            // This listener always sends issigned as "0".
            params.put("issigned", "0");
            ApiClient.getApiService().updateCategory(params, host.authToken).enqueue(new MyFolderUpdateCategoryCallback(host, dialog));
        }
    }
}
