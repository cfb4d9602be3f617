package kyc.documents.upload;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Clears the document-name error once the name has the 4 characters the submit asks for.
 */
public final class DocumentNameValidator implements TextWatcher {
    public final KycDetailsFragment fragment;

    public DocumentNameValidator(KycDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() >= 4) {
            fragment.documentNameLayout.setError(null);
        }
    }
}
