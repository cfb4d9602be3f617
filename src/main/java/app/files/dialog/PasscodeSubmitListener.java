/*
 * Submits the passcode typed in the dialog. Empty input is ignored and the dialog stays open.
 * Otherwise the text goes to the dialog's callback, and then the dialog is dismissed.
 */
package app.files.dialog;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;

public final class PasscodeSubmitListener implements View.OnClickListener {
    public final PasscodeDialog dialog;
    public final TextInputEditText input;
    public final TextInputLayout inputLayout;

    @Override
    public final void onClick(View v) {
        Objects.requireNonNull(dialog);
        // Only the exact empty string stops here; input such as " " still reaches the callback.
        if (input.getText().toString().equalsIgnoreCase("")) {
            return;
        }
        dialog.callback.onPasscodeEntered(input.getText().toString());
        // Dismisses only after the callback returns, so the callback runs while the dialog is
        // still showing.
        dialog.dismiss();
    }

    public PasscodeSubmitListener(PasscodeDialog dialog, TextInputEditText input, TextInputLayout inputLayout) {
        this.dialog = dialog;
        this.input = input;
        this.inputLayout = inputLayout;
    }
}
