/*
 * Click handler that finishes the fragment's host activity; the host must be a KYCActivity, or the
 * cast throws ClassCastException.
 */
package kyc.documents.upload;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.welnolia.portal.activity.kyc.KYCActivity;

public final class CloseKycActivityOnClick implements View.OnClickListener {
        public final KycDetailsFragment fragment;

        public CloseKycActivityOnClick(KycDetailsFragment fragment){
            this.fragment = fragment;
        }

        @Override
        public final void onClick(View view) {
            Fragment f = this.fragment;
            // Returning early skips a second finish call while the activity is already closing.
            if (f.getActivity().isFinishing()) {
                return;
            }
            ((KYCActivity) f.getActivity()).finish();
        }
}
