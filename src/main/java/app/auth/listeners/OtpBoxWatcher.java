package app.auth.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * One of the first five OTP boxes: a typed digit moves focus to the next box, and clearing the box
 * moves focus back to the previous one (the first box has none).
 */
public class OtpBoxWatcher implements TextWatcher {
    public final EditText currentBox;
    public final EditText nextBox;
    public final EditText previousBox;

    public OtpBoxWatcher(EditText currentBox, EditText nextBox, EditText previousBox) {
        this.currentBox = currentBox;
        this.nextBox = nextBox;
        this.previousBox = previousBox;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (currentBox.length() == 1) {
            nextBox.requestFocus();
        } else if (previousBox != null) {
            previousBox.requestFocus();
        }
    }
}
