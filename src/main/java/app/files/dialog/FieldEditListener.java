/*
 * Dispatches custom-field actions from the adapter onto the host dialog's fields list, matching
 * the action name without regard to case. Delete, text, date and phone_number change the list or
 * the field at the position, then refresh the form with loadFields(false). date_select opens a
 * date picker whose DatePickListener writes the date later. text_added stores the typed name and
 * type without a refresh, and any other action does nothing.
 */
package app.files.dialog;

import android.app.DatePickerDialog;

import app.ui.customfields.CustomFieldsAdapter;

import java.util.Calendar;

/**
 * Click listener that handles all actions for editing custom fields
 * in the form edit dialog.
 */
public final class FieldEditListener implements CustomFieldsAdapter.CustomFieldListener {

    public final FieldFormDialog host;

    public FieldEditListener(FieldFormDialog host) {
        this.host = host;
    }

    public final void onFieldAction(String actionType, int position, String fieldName, String fieldType) {

        final FieldFormDialog dialog = host;

        if (actionType.equalsIgnoreCase("delete")) {
            // Removing shifts every later field down one position, so positions captured before
            // the removal no longer point at the same fields.
            dialog.fields.remove(position);
        } else if (actionType.equalsIgnoreCase("text")) {
            // The three type switches differ only in the id they set. Each turns a null name or
            // type into an empty string and keeps any existing value.
            dialog.fields.get(position).id = "text";
            dialog.fields.get(position).name = (dialog.fields.get(position).name == null) ? "" : dialog.fields.get(position).name;
            dialog.fields.get(position).type = (dialog.fields.get(position).type == null) ? "" : dialog.fields.get(position).type;
        } else if (actionType.equalsIgnoreCase("date")) {
            dialog.fields.get(position).id = "date";
            dialog.fields.get(position).name = (dialog.fields.get(position).name == null) ? "" : dialog.fields.get(position).name;
            dialog.fields.get(position).type = (dialog.fields.get(position).type == null) ? "" : dialog.fields.get(position).type;
        } else if (actionType.equalsIgnoreCase("phone_number")) {
            dialog.fields.get(position).id = "phone_number";
            dialog.fields.get(position).name = (dialog.fields.get(position).name == null) ? "" : dialog.fields.get(position).name;
            dialog.fields.get(position).type = (dialog.fields.get(position).type == null) ? "" : dialog.fields.get(position).type;
        } else if (actionType.equalsIgnoreCase("date_select")) {
            // The picker opens on the dialog's calendar date. The return below skips the reload
            // until DatePickListener receives a date.
            new DatePickerDialog(
                    dialog.getContext(),
                    new DatePickListener(dialog, position),
                    dialog.calendar.get(Calendar.YEAR),
                    dialog.calendar.get(Calendar.MONTH),
                    dialog.calendar.get(Calendar.DAY_OF_MONTH)
            ).show();
            return;
        } else if (actionType.equalsIgnoreCase("text_added")) {
            // Returns without calling loadFields, so the stored text is kept but the form is not
            // redrawn.
            dialog.fields.get(position).name = fieldName;
            dialog.fields.get(position).type = fieldType;
            return;
        } else {
            return;
        }

        dialog.loadFields(false);
    }
}
