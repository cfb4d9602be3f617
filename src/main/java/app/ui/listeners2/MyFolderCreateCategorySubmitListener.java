/*
 * Submit handler of the folder screen's create-category dialog. A blank name keeps the dialog open
 * and marks the input layout with an error. Otherwise it starts the button's loading animation and
 * shows the fragment's network loader. It then sends addCategory with the name, an issigned value
 * of "0", the type from categoryTypeRef and, inside a subfolder, the current folder id as parent,
 * and dismisses the dialog.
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
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Call;

public final class MyFolderCreateCategorySubmitListener implements View.OnClickListener {
    public final MyFolderFragment fragment;
    public final TextInputEditText inputField;
    public final Dialog dialog;
    public final CircularProgressButton button;
    /**
     * Holds the category type and is read only when the button is tapped, so the latest value set
     * before the tap is the one sent; the cast on read requires a String or null.
     */
    public final AtomicReference categoryTypeRef;

    public MyFolderCreateCategorySubmitListener(MyFolderFragment fragment, TextInputEditText inputField, Dialog dialog, CircularProgressButton button, AtomicReference categoryTypeRef) {
        this.fragment = fragment;
        this.inputField = inputField;
        this.dialog = dialog;
        this.button = button;
        this.categoryTypeRef = categoryTypeRef;
    }

    @Override
    public final void onClick(View view) {
        MyFolderFragment folderFragment = fragment;
        folderFragment.preferences.disableClickTemporarily(view);
        // toggleKeyboard runs once on every tap and a second time when the name is blank, so a
        // blank submit toggles it twice.
        folderFragment.preferences.toggleKeyboard(folderFragment.getActivity());
        // Trimming makes a name of only spaces count as blank, but the untrimmed text is what gets
        // sent.
        if (inputField.getText().toString().trim().equalsIgnoreCase("")) {
            folderFragment.preferences.toggleKeyboard(folderFragment.getActivity());
            TextInputLayout inputLayout = dialog.findViewById(R.id.mTextInputLayout);
            TextHelpers.setErrorFromRes(folderFragment.preferences, inputLayout);
            folderFragment.preferences.triggerFeedback(dialog.findViewById(R.id.mTextInputLayout));
        } else {
            Objects.requireNonNull(button);
            button.startAnimation(app.network.RequestKeys.ParamsKey);
            String categoryName = inputField.getText().toString();
            String type = (String)categoryTypeRef.get();

            folderFragment.networkLoader.show();
            HashMap<String, String> params = new HashMap<>();
            params.put("category_name", categoryName);
            params.put("issigned", "0");
            params.put("categoryType", type);

            // Outside a subfolder no parentCategoryId is sent, so the category is created without
            // a parent.
            if (folderFragment.inSubFolder) {
                params.put("parentCategoryId", folderFragment.currentFolderId);
            }

            Call call = ApiClient.getService().addCategory(params, folderFragment.authToken);

            call.enqueue( new MyFolderAddCategoryCallback(folderFragment));

            // The dialog closes as soon as the request is queued, before any reply.
            // MyFolderAddCategoryCallback handles the result.
            dialog.dismiss();
        }
    }
}
