/*
 * Text watcher that makes the detail fragment re-evaluate its start button whenever the text
 * changes; the other two callbacks do nothing.
 */
package kyc.documents.upload;

import android.text.Editable;
import android.text.TextWatcher;

public class ValidateOnTextChangedWatcher implements TextWatcher {
    public final KycDetailsFragment fragment;

    public ValidateOnTextChangedWatcher(KycDetailsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Fires on each edit, whether typed, deleted or pasted, so the button always follows the
        // current text.
        fragment.resetStartButton();
    }

    @Override
    public void afterTextChanged(Editable s) {}
}
