package kyc.documents.upload;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Clears the country-of-residence error once a country is filled in.
 */
public final class ResidenceWatcher implements TextWatcher {
    public final KycPersonalInfoFragment fragment;

    public ResidenceWatcher(KycPersonalInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            fragment.countryResidenceLayout.setError(null);
        }
    }
}
