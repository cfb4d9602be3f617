/*
 * Applies the choice from a view-limit number picker dialog when its OK button is tapped. The
 * dialog is closed and the text view is updated. The chosen limit is then written into the first
 * slot of a String array shared with whoever created the listener, so the value stays readable
 * after the dialog is gone.
 */
package app.ui.listeners2;

import android.app.Dialog;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import app.helpers.TextHelpers;

import java.util.Objects;

public final class ApplyLimitListener implements android.view.View.OnClickListener {
    public final HomeDashboardFragment presenter;
    public final Dialog dialog;
    public final NumberPicker picker;
    public final TextView textView;
    public final String[] limitResult;

    public ApplyLimitListener(HomeDashboardFragment presenter, Dialog dialog, NumberPicker picker, TextView textView, String[] limitResult) {
        this.presenter = presenter;
        this.dialog = dialog;
        this.picker = picker;
        this.textView = textView;
        this.limitResult = limitResult;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param view The view that was clicked.
     */
    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(presenter);
        dialog.dismiss();
        // The picker's enabled state, not a separate flag, decides between a numeric limit and the
        // unlimited case; the disabled branch always stores the literal "unlimited".
        if(picker.isEnabled()) {
            limitResult[0] = TextHelpers.appendPickerValueToView(presenter.sessionManager, new StringBuilder(), ": ", picker, textView);
        }
        else {
            TextHelpers.appendResourceToView(presenter.sessionManager, new StringBuilder(), ": Unlimited", textView);
            limitResult[0] ="unlimited";
        }
    }
}
