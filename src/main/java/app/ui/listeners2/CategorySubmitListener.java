/*
 * Validates a category name and sends the rename request. Blank input marks the layout with an
 * error and gives feedback; no request is made. Otherwise the keyboard is toggled, the error is
 * cleared, and updateCategory is queued with the fragment's accessToken.
 * BSignUpdateCategoryCallback receives the dialog and button and handles the reply.
 */
package app.ui.listeners2;

import android.view.View;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.welnolia.banjiapp.ui.dashboard.fragments.BSignDashboardFragment;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.network.ApiClient;
import app.helpers.TextHelpers;

import java.util.HashMap;

public final class CategorySubmitListener implements View.OnClickListener {
    public final BSignDashboardFragment fragment;
    public final TextInputEditText input;
    public final TextInputLayout layout;
    public final CircularProgressButton button;
    public final String categoryId;
    /**
     * Despite its name this is the dialog holding the form; it is passed on to the response
     * callback.
     */
    public final androidx.appcompat.app.AlertDialog callback;

    public CategorySubmitListener(BSignDashboardFragment fragment,
                                  TextInputEditText input,
                                  TextInputLayout layout,
                                  CircularProgressButton button,
                                  String categoryId,
                                  androidx.appcompat.app.AlertDialog callback) {
        this.fragment = fragment;
        this.input = input;
        this.layout = layout;
        this.button = button;
        this.categoryId = categoryId;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        // The blank check trims first, so "   " counts as empty and shows the error.
        if (input.getText().toString().trim().equalsIgnoreCase("")) {
            TextHelpers.setErrorFromRes(fragment.sessionHelper, layout);
            fragment.sessionHelper.triggerFeedback(layout);
        } else {
            fragment.sessionHelper.toggleKeyboard(fragment.getActivity());
            // Clearing the error here removes any message left by an earlier blank submit.
            layout.setError(null);

            // The helper receives the button and the pair "id" -> categoryId and returns the map
            // that the next line extends.
            HashMap<String, String> params = TextHelpers.setButtonStateAndPutPair(button, app.network.RequestKeys.ParamsKey, "id", categoryId);
            // The untrimmed text is sent, so "  Docs " goes out with its spaces. Concatenating
            // with "" turns the Editable into a String.
            params.put("category_name", "" + input.getText());

            ApiClient.getApiService().updateCategory(params, fragment.accessToken)
                    .enqueue(new BSignUpdateCategoryCallback(fragment, callback, button));
        }
    }
}
