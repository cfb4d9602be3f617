package kyc.documents.upload;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Clears a KYC field's error once its text has the length the form asks for (a name 3, a document
 * name 4, a document number 5, a country 1).
 */
public final class MinLengthWatcher implements TextWatcher {
    public final TextInputLayout layout;
    public final int minLength;

    public MinLengthWatcher(TextInputLayout layout, int minLength) {
        this.layout = layout;
        this.minLength = minLength;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() >= minLength) {
            layout.setError(null);
        }
    }
}
