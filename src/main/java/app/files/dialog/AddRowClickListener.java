/*
 * Appends a blank row to the field editor's list and redraws it; the new row has an empty name and
 * type and the id "text".
 */
package app.files.dialog;

import android.view.View;

import app.formfield.FieldInfo;

public final class AddRowClickListener implements View.OnClickListener {
    public final FieldFormDialog host;

    @Override
    public final void onClick(View v) {
        host.session.disableClickTemporarily(v);
        FieldInfo newField = new FieldInfo();
        newField.name = "";
        newField.id = "text";
        newField.type = "";
        host.fields.add(newField);
        // Passing false here differs from SaveRecordsClickListener, which passes true only when a
        // row still has an empty name.
        host.loadFields(false);
    }

    public AddRowClickListener(FieldFormDialog host) {
        this.host = host;
    }
}
