/*
 * Closes the passcode dialog on click without calling its callback, so nothing is submitted.
 */
package app.files.dialog;

import android.view.View;

public final class PasscodeDismissListener implements View.OnClickListener {
    public final PasscodeDialog dialog;

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }

    public PasscodeDismissListener(PasscodeDialog dialog) {
        this.dialog = dialog;
    }
}
