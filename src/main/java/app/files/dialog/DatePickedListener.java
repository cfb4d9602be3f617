/*
 * Stores the picked expiry date on the share dialog as text, then opens a 12-hour time picker that
 * starts at the hour and minute in the dialog's calendar, for the time part.
 */
package app.files.dialog;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;
import java.util.Calendar;

public final class DatePickedListener implements DatePickerDialog.OnDateSetListener {
   public final ShareQrDialog dialog;

   @Override
public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
      // The picker's month is zero-based, so index 0 is written as 1; nothing is padded, so day 5
      // stays 5.
      dialog.selectedDate = year + "-" + (month + 1) + "-" + dayOfMonth;
      (new TimePickerDialog(ShareQrDialog.context, new TimeSelectionListener(dialog), dialog.calendar.get(Calendar.HOUR_OF_DAY), dialog.calendar.get(Calendar.MINUTE), false)).show();
   }

   public DatePickedListener(ShareQrDialog dialog) {
      this.dialog = dialog;
   }
}
