package app.ui.listeners2;

import app.files.dialog.PasscodeDialog;

/**
 * Binds a fixed key to a passcode prompt, so the fragment's handleQrResult receives both that key and
 * the entered value.
 */
public final class MyFolderPasscodeListener implements PasscodeDialog.PasscodeCallback {

    public final String key;

    public final MyFolderFragment callback;

    public MyFolderPasscodeListener(MyFolderFragment pinCheckCallback, String key) {
        callback = pinCheckCallback;
        this.key = key;
    }

    @Override
    public final void onPasscodeEntered(String value) {
        // Forwards to the fragment that owns the callback.
        callback.handleQrResult(key, value);
    }
}
