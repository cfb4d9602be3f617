/*
 * Item click handler for the personal-info residence picker; it writes the chosen country only
 * into the residence field and dismisses the sheet.
 */
package kyc.documents.upload;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class CountryResidencePickListener implements AdapterView.OnItemClickListener {
    public final KycPersonalInfoFragment fragment;
    public final ArrayAdapter<String> countryAdapter;
    public final BottomSheetDialog dialog;

    public CountryResidencePickListener(KycPersonalInfoFragment fragment,
                                 ArrayAdapter<String> countryAdapter,
                                 BottomSheetDialog dialog){
        this.fragment = fragment;
        this.countryAdapter = countryAdapter;
        this.dialog = dialog;
    }

    public final void onItemClick(AdapterView parent, View itemView, int position, long id) {
        ArrayAdapter countryAdapter = this.countryAdapter;
        // The origin field is left unchanged here, unlike in the origin picker; the text is the
        // adapter's item at the clicked position, which after filtering is the visible row.
        fragment.countryResidenceEditText.setText((CharSequence) countryAdapter.getItem(position));
        dialog.dismiss();
    }
}
