package kyc.documents.upload;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Clears the first-name error once the name has the 3 characters the submit asks for.
 */
public final class FirstNameValidator implements TextWatcher {
    public final KycDetailsFragment fragment;

    public FirstNameValidator(KycDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() >= 3) {
            fragment.firstNameLayout.setError(null);
        }
    }
}
