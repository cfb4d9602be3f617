/*
 * FieldFormDialog category-fields listener that keeps a target callback and a Uri together.
 */
package app.ui.listeners2;

import android.net.Uri;

import app.files.dialog.FieldFormDialog;

public final class UriSelectionListener implements FieldFormDialog.CategoryFieldsListener {

    public final CategoryFieldsCallback target;
    public final Uri uri;

    public UriSelectionListener(CategoryFieldsCallback target, Uri uri) {
        this.target = target;
        this.uri = uri;
    }

}
