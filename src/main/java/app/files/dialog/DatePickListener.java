/*
 * Date-set callback that writes the picked date into the type of the field at the stored index,
 * then reloads the dialog's field list with loadFields(false).
 */
package app.files.dialog;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

public final class DatePickListener implements DatePickerDialog.OnDateSetListener {

    public final FieldFormDialog host;
    /**
     * Position in host.fields. It must still be in range when the date is set, or get throws.
     */
    public final int index;

    public DatePickListener(FieldFormDialog host, int index) {
        this.host = host;
        this.index = index;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
        FieldFormDialog dialog = host;
        // DatePicker months are zero-based. The 5th of March becomes "5/3/" followed by the year.
        dialog.fields.get(index).type = day + "/" + (month + 1) + "/" + year;
        dialog.loadFields(false);
    }
}
