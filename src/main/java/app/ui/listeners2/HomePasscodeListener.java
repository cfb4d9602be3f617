package app.ui.listeners2;

import app.files.dialog.PasscodeDialog;

/**
 * Passcode dialog callback that passes the stored scanned-link value, together with the passcode
 * the user entered, to handleScannedLink on the home fragment.
 */
public final class HomePasscodeListener implements PasscodeDialog.PasscodeCallback {
    public final HomeDashboardFragment outer;
    public final String value;

    public HomePasscodeListener(HomeDashboardFragment outer, String value) {
        this.outer = outer;
        this.value = value;
    }

    @Override public final void onPasscodeEntered(String passcode) {
        outer.handleScannedLink(value, passcode);
    }
}
