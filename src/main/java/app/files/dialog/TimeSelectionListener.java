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
        ShareQrDialog dialog = this.target;
        Objects.requireNonNull(dialog);
        // Hours and minutes are not zero-padded, so 9:05 becomes "9:5:00". selectedDate should be
        // set before this runs, because the expiry is built as date + " " + time.
        dialog.selectedTime = hourOfDay + ":" + minute + ":00";
        dialog.shareRequest.expDate = dialog.selectedDate + " " + dialog.selectedTime;
        dialog.expireTimeText.setText(dialog.selectedDate + " " + dialog.selectedTime);
        // Called after both the request and the label are updated.
        dialog.enableGenerate();
    }
}
