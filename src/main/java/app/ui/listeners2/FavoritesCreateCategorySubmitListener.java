/*
 * Submits the create-category dialog of FavoritesFragment. A blank name puts an error on the
 * dialog's mTextInputLayout and triggers feedback there. Otherwise it starts the button animation,
 * shows host.helper and posts category_name, issigned and categoryType with host.accessToken. The
 * dialog is then closed while the call is still running.
 */
package app.ui.listeners2;

import android.app.Dialog;
import android.view.View;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.welnolia.banjiapp.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import app.helpers.TextHelpers;
import app.network.ApiClient;
import app.network.RequestKeys;

/**
 * Validates a category name and sends a create request. FavoritesAddCategoryCallback handles the reply.
 */
public final class FavoritesCreateCategorySubmitListener implements View.OnClickListener {
    public final FavoritesFragment host;
    public final TextInputEditText nameInput;
    public final Dialog dialog;
    public final CircularProgressButton submitButton;
    public final AtomicReference categoryTypeRef;

    public FavoritesCreateCategorySubmitListener(
            FavoritesFragment host,
            TextInputEditText nameInput,
            Dialog dialog,
            CircularProgressButton submitButton,
            AtomicReference categoryTypeRef
    ) {
        this.host = host;
        this.nameInput = nameInput;
        this.dialog = dialog;
        this.submitButton = submitButton;
        this.categoryTypeRef = categoryTypeRef;
    }

    @Override
    public final void onClick(View view) {
        host.prefs.disableClickTemporarily(view);
        host.prefs.toggleKeyboard(host.getActivity());
        // Trimmed only for this check, so an all-space name is rejected, but a valid name is sent
        // untrimmed: " Tax " is posted with its spaces.
        if (nameInput.getText().toString().trim().equalsIgnoreCase("")) {
            // The blank path calls toggleKeyboard a second time, after the call made on every tap.
            host.prefs.toggleKeyboard(host.getActivity());
            TextInputLayout textInputLayout = dialog.findViewById(R.id.mTextInputLayout);
            TextHelpers.setErrorFromRes(host.prefs, textInputLayout);
            host.prefs.triggerFeedback(dialog.findViewById(R.id.mTextInputLayout));
        } else {
            Objects.requireNonNull(submitButton).startAnimation(RequestKeys.ParamsKey);
            String name = nameInput.getText().toString();
            // Read at tap time, so the type chosen last is sent; a non-String value throws
            // ClassCastException here.
            String categoryType = (String) categoryTypeRef.get();
            host.helper.show();
            HashMap<String, String> params = new HashMap<>();
            params.put("category_name", name);
            // issigned is always 0 from this dialog.
            params.put("issigned", "0");
            params.put("categoryType", categoryType);
            ApiClient.getService().addCategory(params, host.accessToken).enqueue(new FavoritesAddCategoryCallback(host));
            // Closed right after enqueueing, before FavoritesAddCategoryCallback runs, so the
            // reply is reported outside the dialog.
            dialog.dismiss();
        }
    }
}
