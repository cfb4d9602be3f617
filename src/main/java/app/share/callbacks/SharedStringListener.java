/*
 * A passcode dialog callback that sends a stored name together with the entered passcode to the
 * activity's handleScannedCode.
 */
package app.share.callbacks;

import com.welnolia.banjiapp.ui.share.SharedActivity;

import app.files.dialog.PasscodeDialog;

public final class SharedStringListener implements PasscodeDialog.PasscodeCallback {
    public final SharedActivity callback;

    public final String name;

    @Override
    public final void onPasscodeEntered(String passcode) {
        SharedActivity activity = callback;
        // The name comes from construction and the passcode from the dialog, so one listener
        // serves one scanned code.
        activity.handleScannedCode(name, passcode);
    }

    public SharedStringListener(SharedActivity callback, String name) {
        this.callback = callback;
        this.name = name;
    }
}
