/*
 * Item click handler for a country list on the detail fragment: it writes the chosen name into the
 * residence field only, re-evaluates the start button and closes the sheet.
 */
package kyc.documents.upload;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class CountryOriginSelectListener implements AdapterView.OnItemClickListener {
        public final KycDetailsFragment fragment;
        public final ArrayAdapter<String> countryAdapter;
        public final BottomSheetDialog dialog;

        public CountryOriginSelectListener(KycDetailsFragment fragment,
                                    ArrayAdapter<String> countryAdapter,
                                    BottomSheetDialog dialog){
            this.fragment = fragment;
            this.countryAdapter = countryAdapter;
            this.dialog = dialog;
        }

        public final void onItemClick(AdapterView parent, View itemView, int position, long id) {
            ArrayAdapter countryAdapter = this.countryAdapter;
            // The text is the stored adapter's item at the clicked position, which after filtering
            // is the visible row.
            fragment.countryResidenceField.setText((CharSequence) countryAdapter.getItem(position));
            // Runs after the field is set, so the button state reflects the new value.
            fragment.resetStartButton();
            dialog.dismiss();
        }
    }
