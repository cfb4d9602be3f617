/*
 * Opens the country picker sheet when the country label is tapped and hands it a
 * CountrySelectionCallback bound to the same fragment; a new sheet is built on each tap, and no
 * reference to it is kept.
 */
package app.intro.steps;

import android.view.View;

import app.security.account.CountryPickerSheet;

public final class CountryPickerClickListener implements View.OnClickListener {
    public final CountryFragment countryFragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        countryFragment.session.disableClickTemporarily(it);
        new CountryPickerSheet(countryFragment.getActivity(), new CountrySelectionCallback(countryFragment));
    }

    public CountryPickerClickListener(CountryFragment countryFragment) {
        this.countryFragment = countryFragment;
    }
}
