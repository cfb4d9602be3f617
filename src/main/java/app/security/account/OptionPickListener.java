/*
 * Handles a tap in a country list shown in a bottom sheet. It takes the tapped adapter item, keeps
 * the text before its first comma, passes that to the CountryPickerSheet's listener and closes the
 * sheet.
 */
package app.security.account;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Objects;

public final class OptionPickListener implements AdapterView.OnItemClickListener {
    public final CountryPickerSheet owner;
    public final String[] options;
    public final ArrayAdapter adapter;
    public final BottomSheetDialog sheet;

    @Override
    public final void onItemClick(AdapterView adapterParent, View optionView, int position, long itemId) {
        Objects.requireNonNull(owner);
        String[] arrayOriginValues = options[position].split(",");
        // The item is read from the adapter at the tapped position, so it matches the row that was
        // shown.
        String clickedOriginName = (String) adapter.getItem(position);
        String[] arrayClickedOriginName = clickedOriginName.split(",");
        CountryPickerSheet.CountryListener manager = owner.listener;
        // For an item "A,B" this is "A"; an item with no comma is passed whole.
        String currencyName = arrayClickedOriginName[0];
        manager.onCountrySelected(currencyName);
        sheet.dismiss();
    }

    public OptionPickListener(CountryPickerSheet owner, String[] options,
                              ArrayAdapter adapter, BottomSheetDialog sheet) {
        this.owner = owner;
        this.options = options;
        this.adapter = adapter;
        this.sheet = sheet;
    }
}
