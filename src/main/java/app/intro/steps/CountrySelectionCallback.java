/*
 * Receives the country picked in the sheet, shows it on the fragment's label and posts it to the
 * server.
 */
package app.intro.steps;

import app.security.account.CountryPickerSheet;

public final class CountrySelectionCallback implements CountryPickerSheet.CountryListener {
    public final CountryFragment countryFragment;

    @Override // app.security.account.CountryPickerSheet.CountryListener
    public final void onCountrySelected(String it) {
        countryFragment.selectedCountryText.setText(it);
        // The flag is set before fetchCountry queues the request, so its response handler turns
        // the page.
        countryFragment.countrySelected = true;
        countryFragment.fetchCountry(it);
    }

    public CountrySelectionCallback(CountryFragment countryFragment) {
        this.countryFragment = countryFragment;
    }
}
