/*
 * Receives the code chosen in the country picker sheet and writes it into the register screen's
 * country code text, replacing what it held before.
 */
package app.auth.listeners;

import com.welnolia.banjiapp.ui.auth.AppRegisterActivity;

import app.security.account.CountryPickerSheet;

/**
 * Sets the selected country code text.
 */
public final class CountryCodeSelectionListener implements CountryPickerSheet.CountryListener {
    public final AppRegisterActivity activity;

    public CountryCodeSelectionListener(AppRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCountrySelected(String code) {
        activity.countryCodeText.setText(code);
    }
}
