package kyc.documents.upload;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Clears the last-name error once the name has the 3 characters Next asks for.
 */
public final class LastNameWatcher implements TextWatcher {
    public final KycPersonalInfoFragment fragment;

    public LastNameWatcher(KycPersonalInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() >= 3) {
            fragment.lastNameLayout.setError(null);
        }
    }
}
