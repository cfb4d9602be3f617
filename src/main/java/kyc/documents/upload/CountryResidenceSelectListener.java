/*
 * Item click handler for a detail-fragment country list: it copies the chosen name into both the
 * origin and residence fields, refreshes the start button, then dismisses the sheet.
 */
package kyc.documents.upload;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class CountryResidenceSelectListener implements AdapterView.OnItemClickListener {
        public final KycDetailsFragment fragment;
        public final ArrayAdapter<String> countryAdapter;
        public final BottomSheetDialog dialog;

        public CountryResidenceSelectListener(KycDetailsFragment fragment,
                                       ArrayAdapter<String> countryAdapter,
                                       BottomSheetDialog dialog){
            this.fragment = fragment;
            this.countryAdapter = countryAdapter;
            this.dialog = dialog;
        }

        public final void onItemClick(AdapterView parent, View itemView, int position, long id) {
            ArrayAdapter countryAdapter = this.countryAdapter;
            fragment.countryOriginField.setText((CharSequence) countryAdapter.getItem(position));
            // Both fields receive the same adapter item, so after this pick origin and residence
            // always match.
            fragment.countryResidenceField.setText((CharSequence) countryAdapter.getItem(position));
            // Called only after both fields are set, so the check sees the final pair.
            fragment.resetStartButton();
            dialog.dismiss();
        }
    }
