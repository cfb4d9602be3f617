/*
 * Click listener that opens a CountryPickerSheet on the support activity and passes the input's
 * setText as the selection callback, so the chosen country text replaces the field's content.
 */
package app.ui.listeners;

import android.view.View;

import com.welnolia.banjiapp.ui.SupportActivity;
import com.google.android.material.textfield.TextInputEditText;

import app.security.account.CountryPickerSheet;

/**
 * Opens the country picker and writes the choice into the given input.
 */
public final class TextPickerListener implements View.OnClickListener {

    public final SupportActivity activity;
    public final TextInputEditText textInput;

    public TextPickerListener(SupportActivity activity, TextInputEditText textInput) {

        this.activity = activity;
        this.textInput = textInput;
    }

    @Override
    public final void onClick(View v) {
        // The sheet is constructed with the activity and callback, and no reference to it is kept
        // here afterwards.
        new CountryPickerSheet(activity, textInput::setText);
    }
}
