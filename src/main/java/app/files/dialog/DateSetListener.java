/*
 * Writes the date picked for one form row back into the host's category data, then redraws the
 * categories.
 */
package app.files.dialog;

import android.app.DatePickerDialog;
import android.widget.DatePicker;


public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final FieldFormDialog host;
    /**
     * Position of the row in host.category's data, fixed when the picker was opened.
     */
    public final int index;

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker months are zero-based
        host.category.getData().get(index).setValue(dayOfMonth + "/" + (month + 1) + "/" + year);
        // Redraws after the write; a pick of day 5 with month 2 is stored as "5/3/" followed by
        // the year.
        host.loadCategories();
    }

    public DateSetListener(FieldFormDialog host, int index) {
        this.host = host;
        this.index = index;
    }
}
