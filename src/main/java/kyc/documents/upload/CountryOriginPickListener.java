/*
 * Item click handler for the personal-info country picker: the chosen name goes into both the
 * origin and residence fields of that fragment, then the sheet is closed.
 */
package kyc.documents.upload;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class CountryOriginPickListener implements AdapterView.OnItemClickListener {
    public final KycPersonalInfoFragment fragment;
    public final ArrayAdapter<String> countryAdapter;
    public final BottomSheetDialog dialog;

    public CountryOriginPickListener(KycPersonalInfoFragment fragment,
                              ArrayAdapter<String> countryAdapter,
                              BottomSheetDialog dialog){
        this.fragment = fragment;
        this.countryAdapter = countryAdapter;
        this.dialog = dialog;
    }

    public final void onItemClick(AdapterView parent, View itemView, int position, long id) {
        ArrayAdapter countryAdapter = this.countryAdapter;
        // The position indexes the adapter given at construction; when the list is filtered,
        // getItem returns the row at that position in the filtered view.
        fragment.countryOriginEditText.setText((CharSequence) countryAdapter.getItem(position));
        // Picking a country of origin also overwrites the residence field with the same value.
        fragment.countryResidenceEditText.setText((CharSequence) countryAdapter.getItem(position));
        dialog.dismiss();
    }
}
