/*
 * Shows a passcode prompt whose hint, title and button labels come from ApiClient.getStrings. It
 * can show an error under the input and hands the typed code to a callback. onCreate wires cancel
 * to PasscodeDismissListener and verify to PasscodeSubmitListener. The submit listener passes
 * non-empty text to callback.onPasscodeEntered and then closes the dialog.
 */
package app.files.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.welnolia.banjiapp.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.helpers2.AppUtils;
import app.network.ApiClient;

import java.util.Objects;

public class PasscodeDialog extends androidx.appcompat.app.AppCompatDialog {
    /**
     * Called only by PasscodeSubmitListener, and only with non-empty text.
     */
    public PasscodeCallback callback;
    /**
     * An empty string means no error is shown; the value must not be null, because onCreate calls
     * equalsIgnoreCase on it.
     */
    public String errorMessage;

    public interface PasscodeCallback {
        void onPasscodeEntered(String code);
    }

    public PasscodeDialog(Context context, String message, PasscodeCallback callback) {
        super(context, R.style.CustomAlertDialog);
        this.callback = callback;
        this.errorMessage = message;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.design_enter_passcode_qr);
        // Throws if the dialog has no window yet; otherwise it sets the show and hide animation.
        Objects.requireNonNull(getWindow()).getAttributes().windowAnimations = R.style.DialogAnimation;
        AppUtils appUtils = new AppUtils(getContext());
        TextInputLayout inputLayout = findViewById(R.id.mTextInputLayout);
        TextInputEditText input = findViewById(R.id.mTextInputEditText);
        inputLayout.setHint(ApiClient.getStrings(appUtils).getEnterPasscode());
        MaterialButton cancelButton = findViewById(R.id.cancelButton);
        MaterialButton verifyButton = findViewById(R.id.verifyButton);
        cancelButton.setText(ApiClient.getStrings(appUtils).getCancel());
        verifyButton.setText(ApiClient.getStrings(appUtils).getVerifyPasscode());
        ((TextView) findViewById(R.id.titleText)).setText(ApiClient.getStrings(appUtils).getEnterPasscode());
        // Focuses the input so typing can start at once.
        input.requestFocus();
        // A non-empty message from the constructor, for example after a wrong code, is shown as
        // the field's error text.
        if (!errorMessage.equalsIgnoreCase("")) {
            inputLayout.setError(errorMessage);
        }
        cancelButton.setOnClickListener(new PasscodeDismissListener(this));
        verifyButton.setOnClickListener(new PasscodeSubmitListener(this, input, inputLayout));
    }
}
