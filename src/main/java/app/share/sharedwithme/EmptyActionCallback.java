/*
 * Share-dialog action callback whose onAction does nothing, so the shared INSTANCE can fill a
 * required callback slot when no reaction is wanted.
 */
package app.share.sharedwithme;

import app.files.dialog.ShareQrDialog;

public final class EmptyActionCallback implements ShareQrDialog.ShareActionCallback {

    // fields
    public static final EmptyActionCallback INSTANCE = new EmptyActionCallback();

    // constructor
    public EmptyActionCallback()
    {
        super();
    }

    @Override
    public final void onAction() {
    }
}
