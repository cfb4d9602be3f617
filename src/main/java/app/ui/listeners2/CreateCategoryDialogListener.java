/*
 * Submit handler for the home dashboard's new-category dialog. A blank name leaves the dialog open
 * and puts an error and feedback on its text input layout; otherwise it starts the button
 * animation, shows the fragment's progress indicator, posts category_name, issigned and the chosen
 * categoryType to addCategory, and closes the dialog at once while HomeAddCategoryCallback handles
 * the reply. The category type is read from a shared AtomicReference at click time, so it reflects
 * whatever was stored there last.
 */
package app.ui.listeners2;

import android.app.Dialog;
import android.view.View;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.welnolia.banjiapp.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.helpers.TextHelpers;
import app.network.ApiClient;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Handles when user wants to submit the new category name
 */
public final class CreateCategoryDialogListener implements View.OnClickListener {

    public final HomeDashboardFragment owner;
    public final TextInputEditText nameInput;
    public final Dialog dialog;
    public final CircularProgressButton submitButton;
    /**
     * Raw AtomicReference expected to hold the type as a String; the cast on read fails if
     * anything else is stored, and a null value goes into the request map as is.
     */
    public final AtomicReference categoryType;

    public CreateCategoryDialogListener(
            HomeDashboardFragment owner, TextInputEditText nameInput,
            Dialog dialog, CircularProgressButton submitButton, AtomicReference categoryType) {
        this.owner = owner;
        this.nameInput = nameInput;
        this.dialog = dialog;
        this.submitButton = submitButton;
        this.categoryType = categoryType;
    }

    @Override
    public final void onClick(View v) {
        HomeDashboardFragment dashboardFragment = owner;
        TextInputEditText etCatName = nameInput;
        Dialog myCustomDialog = dialog;
        CircularProgressButton btnDone = submitButton;

        dashboardFragment.sessionManager.disableClickTemporarily(v);
        dashboardFragment.sessionManager.toggleKeyboard(dashboardFragment.getActivity());
        if (etCatName.getText().toString().trim().equalsIgnoreCase("")) {
            // On the blank path toggleKeyboard runs twice, once before the check and once here,
            // while the valid path runs it only once.
            dashboardFragment.sessionManager.toggleKeyboard(dashboardFragment.getActivity());
            // Looked up in the dialog's own content view, so R.id.mTextInputLayout must exist in
            // that layout or this yields null.
            final TextInputLayout textInputLayout = myCustomDialog.findViewById(R.id.mTextInputLayout);
            TextHelpers.setErrorFromRes(dashboardFragment.sessionManager, textInputLayout);
            dashboardFragment.sessionManager.triggerFeedback(myCustomDialog.findViewById(R.id.mTextInputLayout));
        } else {
            btnDone.startAnimation(app.network.RequestKeys.ParamsKey);
            String newFolderName = etCatName.getText().toString();
            String catType = (String) categoryType.get();
            dashboardFragment.progressHelper.show();
            HashMap<String, String> mRequestParams = new HashMap<>();
            mRequestParams.put("category_name", newFolderName);
            // This dialog always sends issigned as "0".
            mRequestParams.put("issigned", "0");
            mRequestParams.put("categoryType", catType);
            ApiClient.getService().addCategory(mRequestParams, dashboardFragment.authToken)
                    .enqueue(new HomeAddCategoryCallback(dashboardFragment));
            // The dialog closes right after enqueueing, before any reply arrives; the callback
            // only receives the fragment.
            myCustomDialog.dismiss();
        }
    }

}
