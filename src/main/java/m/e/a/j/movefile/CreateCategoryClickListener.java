/*
 * Handles the create button of the new-category sheet in the move screen. Blank input, after
 * trimming, only hides the keyboard and marks the sheet's text field with an error. Otherwise the
 * button animates, the activity's progress bar shows, and an add-category request is sent with the
 * auth token, its reply going to MoveFileCategoryCallback. The sheet closes right after sending,
 * before any reply arrives.
 */
package m.e.a.j.movefile;

import android.view.View;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.moveFile.MoveFileActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.helpers.TextHelpers;
import app.network.ApiClient;

import java.util.HashMap;

public final class CreateCategoryClickListener implements View.OnClickListener {
    public final MoveFileActivity activity;
    public final TextInputEditText inputField;
    public final BottomSheetDialog dialog;
    public final CircularProgressButton progressButton;

    public CreateCategoryClickListener(MoveFileActivity activity, TextInputEditText inputField, BottomSheetDialog dialog, CircularProgressButton progressButton) {
        this.activity = activity;
        this.inputField = inputField;
        this.dialog = dialog;
        this.progressButton = progressButton;
    }
    @Override
    public final void onClick(View v) {
        activity.uiHelper.disableClickTemporarily(v);
        activity.uiHelper.toggleKeyboard(activity);
        // Because of the trim, an entry of only spaces counts as empty, so "   " gives an error
        // rather than a request.
        if (inputField.getText().toString().trim().equalsIgnoreCase("")) {
            activity.uiHelper.hideKeyboard(activity);
            final TextInputLayout titleLayout = dialog.findViewById(R.id.mTextInputLayout);
            TextHelpers.setErrorFromRes(activity.uiHelper, titleLayout);
        }
        else {
            progressButton.startAnimation(app.network.RequestKeys.ParamsKey);

            // The untrimmed text is what gets sent, so "  Docs " keeps its spaces.
            final String categoryName = inputField.getText().toString();
            activity.mProgressBar.setVisibility(View.VISIBLE);
            HashMap<String, String> dataBody = new HashMap<>();
            dataBody.put("category_name", categoryName);
            // With an empty categoryId the request carries no parent key; otherwise the current
            // category id is sent as the parent.
            if(!activity.categoryId.equalsIgnoreCase("")) {
                dataBody.put("parentCategoryId", activity.categoryId);
            }
            ApiClient.getService().addCategory(dataBody, activity.authToken)
                    .enqueue(new MoveFileCategoryCallback(activity));
            dialog.dismiss();
        }
    }
}
