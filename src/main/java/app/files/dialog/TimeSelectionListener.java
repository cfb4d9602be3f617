/*
 * Time picker callback that stores the chosen time on a ShareQrDialog and joins it with the
 * earlier chosen date. The result becomes both the share request's expiry and the visible text,
 * and then generation is enabled.
 */
package app.files.dialog;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Objects;

public final class TimeSelectionListener implements TimePickerDialog.OnTimeSetListener {
    public final ShareQrDialog target;

    public TimeSelectionListener(ShareQrDialog target) {
        this.target = target;
    }

    @Override
    public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        Objects.requireNonNull(target);
        // Hour and minute are not zero-padded: 9 and 5 give "9:5:00".
        target.selectedTime = hourOfDay + ":" + minute + ":00";
        target.shareRequest.expDate = target.selectedDate + " " + target.selectedTime;
        target.expireTimeText.setText(target.selectedDate + " " + target.selectedTime);
        target.enableGenerate();
    }
}
