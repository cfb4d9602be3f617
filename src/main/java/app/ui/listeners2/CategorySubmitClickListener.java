/*
 * Reads the category field from a dialog and rejects blank input locally before any request is
 * made. A valid name is sent asynchronously together with a fixed signed flag, and the button
 * enters its loading state while it waits.
 */
package app.ui.listeners2;

import android.view.View;

import app.network.ApiClient;
import app.helpers.TextHelpers;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.welnolia.banjiapp.ui.dashboard.fragments.BSignDashboardFragment;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;

/**
 * Click handler for the add-category form: validates the name, then posts it and hands the result
 * to BSignAddCategoryCallback with the dialog and button.
 */
public final class CategorySubmitClickListener implements View.OnClickListener {

    public final androidx.appcompat.app.AlertDialog dialog;
    public final TextInputLayout categoryLayout;
    public final BSignDashboardFragment fragment;
    public final TextInputEditText categoryInput;
    public final CircularProgressButton submitButton;

    public CategorySubmitClickListener(BSignDashboardFragment fragment, TextInputEditText categoryInput, TextInputLayout categoryLayout, CircularProgressButton submitButton, androidx.appcompat.app.AlertDialog dialog) {
        this.fragment = fragment;
        this.categoryInput = categoryInput;
        this.categoryLayout = categoryLayout;
        this.submitButton = submitButton;
        this.dialog = dialog;
    }

    @Override public final void onClick(View __) {
        // A name that is empty after trimming, such as three spaces, counts as missing: the layout
        // shows an error, feedback is triggered, and nothing is sent.
        if (categoryInput.getText().toString().trim().equalsIgnoreCase("")) {
            TextHelpers.setErrorFromRes(fragment.sessionHelper, categoryLayout);
            fragment.sessionHelper.triggerFeedback(categoryLayout);
        } else {
            // On a valid name, the keyboard is hidden and any earlier error is cleared before the
            // request starts.
            fragment.sessionHelper.hideKeyboard(fragment.getActivity());
            categoryLayout.setError(null);
            // The helper puts the button into its loading state and returns a fresh parameter map,
            // which the two fields below are added to.
            HashMap map = TextHelpers.setButtonStateAndNewMap(submitButton, app.network.RequestKeys.ParamsKey);
            map.put("category_name", TextHelpers.newBuilderWith("").append(categoryInput.getText().toString()).toString());
            // issigned is always "1" for categories created through this form.
            map.put("issigned", "1");
            // enqueue returns at once, and the server's answer is handled later on the callback,
            // not here.
            ApiClient.getApiService().addCategory(map, fragment.accessToken)
                    .enqueue(new BSignAddCategoryCallback(fragment, dialog, submitButton));
        }
    }
}
