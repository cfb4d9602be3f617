package kyc.documents.upload;

import android.text.style.ClickableSpan;
import android.view.View;

import app.ui.common.UiHelper;

/**
 * The "terms and conditions" link of the thank-you text: shows the terms dialog.
 */
public class TermsLinkSpan extends ClickableSpan {
    public final KycDetailsFragment fragment;

    public TermsLinkSpan(KycDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        new UiHelper(fragment.getActivity()).showTermsDialog(fragment.getActivity(), false, null);
        view.invalidate();
    }
}
