package app.ui.listeners2;

import android.view.View;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.welnolia.banjiapp.ui.dashboard.fragments.BSignDashboardFragment;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.api.ApiClient;
import app.helpers.TextHelpers;

import java.util.HashMap;

/**
 * Validates the category name and sends a create-category request for the given id.
 */
public final class CategorySubmitListener implements View.OnClickListener {
    public final BSignDashboardFragment fragment;
    public final TextInputEditText input;
    public final TextInputLayout layout;
    public final CircularProgressButton button;
    public final String categoryId;
    public final j.b.c.h_2 callback;

    public CategorySubmitListener(BSignDashboardFragment fragment,
                                  TextInputEditText input,
                                  TextInputLayout layout,
                                  CircularProgressButton button,
                                  String categoryId,
                                  j.b.c.h_2 callback) {
        this.fragment = fragment;
        this.input = input;
        this.layout = layout;
        this.button = button;
        this.categoryId = categoryId;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        // A name of only whitespace counts as empty and gets the error instead of a request.
        if (input.getText().toString().trim().equalsIgnoreCase("")) {
            TextHelpers.setLayoutErrorFromRes(fragment.sessionHelper, layout);
            fragment.sessionHelper.showInputError(layout);
        } else {
            fragment.sessionHelper.showLoading(fragment.getActivity());
            // The error is cleared before the request, so an earlier empty-input error does not
            // stay on screen.
            layout.setError(null);

            HashMap<String, String> params = TextHelpers.setButtonStateAndPutPair(button, k.a.a.a.c.h_2.a, "id", categoryId);
            // The name is sent as typed, including any leading or trailing spaces; only the empty
            // check trims it.
            params.put("category_name", "" + input.getText());

            // The button is passed to the callback, which handles it once the response arrives.
            ApiClient.getApi().createCategory(params, fragment.accessToken)
                    .enqueue(new UploadCallback(fragment, callback, button));
        }
    }
}
