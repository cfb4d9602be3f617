package app.ui.listeners2;

import app.files.dialog.PasscodeDialog;

/**
 * Passes the stored value and the entered passcode to the QR-code handler.
 */
public final class StringResultCallback implements PasscodeDialog.PasscodeCallback {
    public final ResultHolder outer;
    public final String value;

    public StringResultCallback(ResultHolder outer, String value) {
        this.outer = outer;
        this.value = value;
    }

    @Override public final void onPasscodeEntered(String passcode) {
        outer.fragment.handleQrCode(value, passcode);
    }
}
