/*
 * Watches one box of the verification-code entry on the registration screen, and only the
 * after-change hook acts. After each edit it checks the length of the box fixed at construction,
 * then either presses the activity's submit button or moves focus to the box given as its
 * successor.
 */
package app.auth.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.welnolia.banjiapp.ui.auth.AppRegisterActivity;

public class OtpDigitWatcher implements TextWatcher {
    public final AppRegisterActivity activity;
    public final EditText currentBox;
    public final EditText nextBox;

    public OtpDigitWatcher(AppRegisterActivity activity, EditText currentBox, EditText nextBox) {
        this.activity = activity;
        this.currentBox = currentBox;
        this.nextBox = nextBox;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // A box holding one digit triggers submission, otherwise focus moves on
        if (currentBox.length() == 1) {
            // performClick runs the submit button's click listener synchronously, as a tap would.
            activity.otpSubmitButton.performClick();
        } else {
            nextBox.requestFocus();
        }
    }
}
