/*
 * Opens the country picker sheet when its view is tapped and writes the picked value into the
 * given text field. ContactFormClick opens the same picker when the phone code is empty.
 */
package app.pricing.callbacks;

import android.view.View;

import app.security.account.CountryPickerSheet;

import com.welnolia.banjiapp.ui.pricing.ChoosePricingPlanActivity;
import com.google.android.material.textfield.TextInputEditText;

public final class TextPickerClick implements View.OnClickListener {
    public final ChoosePricingPlanActivity activity;

    public final TextInputEditText inputField;

    public TextPickerClick(ChoosePricingPlanActivity choosePricing, TextInputEditText textInputEditText) {
        this.activity = choosePricing;
        this.inputField = textInputEditText;
    }

    @Override
    public final void onClick(View view) {
        ChoosePricingPlanActivity activity = this.activity;
        TextInputEditText textInputEditText = this.inputField;
        // The field changes only through this callback.
        new CountryPickerSheet(activity, selectedCountry -> textInputEditText.setText(selectedCountry));
    }
}
