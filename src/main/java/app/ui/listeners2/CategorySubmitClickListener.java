package app.ui.listeners2;

import android.view.View;

import app.api.ApiClient;
import app.helpers.TextHelpers;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.welnolia.banjiapp.ui.dashboard.fragments.BSignDashboardFragment;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;

/**
 * Click handler for the add-category form: validates the name, then posts it and hands the result
 * to AddCategoryCallback with the dialog and button.
 */
public final class CategorySubmitClickListener implements View.OnClickListener {

    public final j.b.c.h_2 dialog;
    public final TextInputLayout categoryLayout;
    public final BSignDashboardFragment fragment;
    public final TextInputEditText categoryInput;
    public final CircularProgressButton submitButton;

    public CategorySubmitClickListener(BSignDashboardFragment fragment, TextInputEditText categoryInput, TextInputLayout categoryLayout, CircularProgressButton submitButton, j.b.c.h_2 dialog) {
        this.fragment = fragment;
        this.categoryInput = categoryInput;
        this.categoryLayout = categoryLayout;
        this.submitButton = submitButton;
        this.dialog = dialog;
    }

    @Override public final void onClick(View __) {
        // Input that is only whitespace counts as empty after trim, so "  " shows the required
        // error.
        if (categoryInput.getText().toString().trim().equalsIgnoreCase("")) {
            TextHelpers.setRequiredError(fragment.sessionHelper, categoryLayout);
            fragment.sessionHelper.triggerFeedback(categoryLayout);
        } else {
            // Only reached with a non-blank name; the keyboard is hidden and the old error cleared
            // before loading starts.
            fragment.sessionHelper.hideKeyboard(fragment.getActivity());
            categoryLayout.setError(null);
            HashMap map = TextHelpers.startLoadingAndCreateMap(submitButton, k.a.a.a.c.h_2.a);
            // The name is sent as typed, without the trim used for the check.
            map.put("category_name", TextHelpers.newStringBuilder("").append(categoryInput.getText().toString()).toString());
            map.put("issigned", "1");
            ApiClient.getApiService().addCategory(map, fragment.authToken)
                    .enqueue(new AddCategoryCallback(fragment, dialog, submitButton));
        }
    }
}
