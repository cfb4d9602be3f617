package kyc.documents.upload;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Clears the document-name error once the name has the 4 characters Next asks for.
 */
public final class DocumentNameWatcher2 implements TextWatcher {
    public final UploadDocumentsFragment fragment;

    public DocumentNameWatcher2(UploadDocumentsFragment fragment) {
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
