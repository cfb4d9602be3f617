package app.ui.listeners2;

import android.net.Uri;

import app.files.dialog.FieldFormDialog;

/**
 * Carries the chosen uri together with the callback it was picked for.
 */
public final class UriSelectionListener implements FieldFormDialog.CategoryFieldsListener {

    public final UploadResponseCallback2 target;
    public final Uri uri;

    public UriSelectionListener(UploadResponseCallback2 target, Uri uri) {
        this.target = target;
        this.uri = uri;
    }

}
