/*
 * Handles input from a custom-field row according to its field id. A date row opens a date picker
 * seeded from the host's calendar. Text and phone rows store their value at once.
 */
package app.files.dialog;

import android.app.DatePickerDialog;

import app.ui.customfields.CategoryFieldsAdapter;
import java.util.Calendar;

public final class FieldInputListener implements CategoryFieldsAdapter.CategoryFieldListener {
    public final FieldFormDialog host;

    public final void onFieldInput(int position, String fieldId, String phone, String text, String fieldType) {
        // Ids are compared ignoring case, so "Date" also opens the picker.
        if (fieldId.equalsIgnoreCase("date")) {
            try {
                // The row position goes to DateSetListener, so the date picked later lands in the
                // same row.
                new DatePickerDialog(host.activity, new DateSetListener(host, position), host.calendar.get(Calendar.YEAR), host.calendar.get(Calendar.MONTH), host.calendar.get(Calendar.DAY_OF_MONTH)).show();
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        if (fieldId.equalsIgnoreCase("text")) {
            host.category.getData().get(position).setValue(text);
        } else if (fieldId.equalsIgnoreCase("phone")) {
            host.category.getData().get(position).setValue(phone);
        }
    }

    public FieldInputListener(FieldFormDialog host) {
        this.host = host;
    }
}
