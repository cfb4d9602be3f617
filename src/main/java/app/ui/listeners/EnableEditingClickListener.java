/*
 * Click handler that turns the profile account dialog into edit mode. It enables and focuses the
 * given input field, opens the keyboard for it, reveals three text-input layouts and the signature
 * area inside the activity's account dialog, and shows the submit button before handing it to a
 * delayed hide.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.ProfileActivity;
import com.google.android.material.textfield.TextInputEditText;

public final class EnableEditingClickListener  implements View.OnClickListener {
    public final ProfileActivity activity;
    public final TextInputEditText inputField;
    public final CircularProgressButton submitButton;

    public EnableEditingClickListener(ProfileActivity activity, TextInputEditText inputField, CircularProgressButton submitButton) {
        this.activity = activity;
        this.inputField = inputField;
        this.submitButton = submitButton;
    }

    @Override public final void onClick(View view) {
        EditText notEnEdt = this.inputField;
        Button editButton = this.submitButton;
        // The tapped view is throttled first, so a fast second tap does not repeat the steps
        // below.
        activity.session.disableClickTemporarily(view);
        // The field must be enabled before it is made focusable and the keyboard is requested, or
        // showKeyboard targets a field that cannot take input.
        notEnEdt.setEnabled(true);
        // The submit button is shown here; hideViewDelayed at the end hides it and slides it up
        // again 250 ms later.
        editButton.setVisibility(View.VISIBLE);
        notEnEdt.setFocusable(true);
        activity.session.showKeyboard(notEnEdt);
        // These four views are looked up in accountDialog, so that dialog must already be inflated
        // when this listener fires.
        activity.accountDialog.findViewById(R.id.mTextInputLayoutOne).setVisibility(View.VISIBLE);
        activity.accountDialog.findViewById(R.id.mTextInputLayoutTwo).setVisibility(View.VISIBLE);
        activity.accountDialog.findViewById(R.id.mTextInputLayoutThree).setVisibility(View.VISIBLE);
        activity.accountDialog.findViewById(R.id.signatureViewArea).setVisibility(View.VISIBLE);
        activity.session.hideViewDelayed(editButton, 250);
    }
}
