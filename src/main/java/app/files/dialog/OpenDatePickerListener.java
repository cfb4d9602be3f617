/*
 * Opens a date picker on the static ShareQrDialog.context, starting at the host calendar's year,
 * month and day. DatePickedListener receives the chosen date.
 */
package app.files.dialog;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

public final class OpenDatePickerListener implements View.OnClickListener {

    public final ShareQrDialog host;

    public OpenDatePickerListener(ShareQrDialog host) {
        this.host = host;
    }

    @Override
    public final void onClick(View clickedView) {

        try {
            ShareQrDialog browser = host;
            DatePickerDialog picker = new DatePickerDialog(
                    ShareQrDialog.context,
                    new DatePickedListener(browser),
                    browser.calendar.get(Calendar.YEAR),
                    browser.calendar.get(Calendar.MONTH),
                    browser.calendar.get(Calendar.DAY_OF_MONTH)
            );
            // The minimum date is now minus one second, so today stays selectable while earlier
            // days are blocked.
            picker.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
            picker.show();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
