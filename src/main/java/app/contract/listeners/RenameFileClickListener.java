/*
 * Submit button of the rename-file dialog. An empty name sets a name-required error on the input
 * layout and triggers feedback. Otherwise it clears the error and gets a parameter map from
 * TextHelpers.setButtonStateAndNewMap, then adds the file id and the typed name. It then sends a
 * renameFile request with the portal token, and the reply goes to a ContractRenameCallback that
 * holds the button, the input and the dialog.
 */
package app.contract.listeners;

import android.app.Dialog;
import android.view.View;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.welnolia.banjiapp.ui.contract.ContractFileDetailsActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.network.RequestKeys;
import app.helpers.TextHelpers;
import app.network.ApiClient;

import java.util.HashMap;
import java.util.Objects;

public final class RenameFileClickListener implements View.OnClickListener {
    public final ContractFileDetailsActivity caller;
    public final TextInputEditText nameInput;
    public final TextInputLayout layout;
    public final CircularProgressButton button;
    public final Dialog dialog;

    public RenameFileClickListener(ContractFileDetailsActivity caller, TextInputEditText nameInput,
                                   TextInputLayout layout, CircularProgressButton button, Dialog dialog) {
        this.caller = caller;
        this.nameInput = nameInput;
        this.layout = layout;
        this.button = button;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(caller);
        // Only a length of zero is rejected, so a name made only of spaces is sent.
        if (nameInput.getText().length() == 0){
            layout.setError(ApiClient.getStrings(caller.sessionManager).getNameIsRequired());
            caller.sessionManager.triggerFeedback(layout);
        } else {
            layout.setError(null);
            Objects.requireNonNull(button);
            HashMap<String,String> mMap = TextHelpers.setButtonStateAndNewMap(button,RequestKeys.ParamsKey);
            mMap.put("fileId", caller.fileId);
            // Concatenating with an empty string converts the Editable into a plain String for the
            // request map.
            mMap.put("fileName",""+nameInput.getText());
            ApiClient.getService().renameFile(mMap,caller.portalToken)
                    .enqueue(new ContractRenameCallback(caller,button,nameInput, dialog));
        }
    }
}
