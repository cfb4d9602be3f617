/*
 * Callback from CountryPickerSheet that puts the selected country text into the profile screen's
 * country code field, replacing whatever the field held.
 */
package app.ui.listeners;

import com.welnolia.banjiapp.ui.ProfileActivity;

import app.security.account.CountryPickerSheet;

/**
 * Writes the picked country into the profile's country code field.
 */
public final class ProfileTextSetter implements CountryPickerSheet.CountryListener {

    public final ProfileActivity activity;

    public ProfileTextSetter(ProfileActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onCountrySelected(String text) {
        activity.countryCodeEdit.setText(text);
    }
}
