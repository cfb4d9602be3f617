package kyc.documents.upload;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Clears the document-number error once the number has the 5 characters the submit asks for.
 */
public final class DocumentNumberValidator implements TextWatcher {
    public final KycDetailsFragment fragment;

    public DocumentNumberValidator(KycDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() >= 5) {
            fragment.documentNumberLayout.setError(null);
        }
    }
}
