package kyc.documents.upload;

import android.view.View;

/**
 * The thank-you dialog's back arrow closes the dialog.
 */
public final class BackClickListener implements View.OnClickListener {
    public final KycDetailsFragment fragment;

    public BackClickListener(KycDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.thankYouDialog.dismiss();
    }
}
