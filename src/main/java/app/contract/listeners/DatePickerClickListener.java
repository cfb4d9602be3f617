/*
 * Opens a date picker that starts at the activity's calendar date and blocks past days. The chosen
 * date goes to a DateSetListener that receives the same day, month and year holders and the three
 * TextViews. The result therefore reaches the caller through those shared objects.
 */
package app.contract.listeners;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.welnolia.banjiapp.ui.contract.ContractFileDetailsActivity;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicInteger;

public final class DatePickerClickListener implements View.OnClickListener {
    public final ContractFileDetailsActivity activity;
    public final AtomicInteger dayHolder;
    public final AtomicInteger monthHolder;
    public final AtomicInteger yearHolder;
    public final TextView dateText;
    public final TextView hintText;
    public final TextView summaryText;

    public DatePickerClickListener(ContractFileDetailsActivity activity, AtomicInteger dayHolder, AtomicInteger monthHolder, AtomicInteger yearHolder, TextView dateText, TextView hintText, TextView summaryText) {
        this.activity = activity;
        this.dayHolder = dayHolder;
        this.monthHolder = monthHolder;
        this.yearHolder = yearHolder;
        this.dateText = dateText;
        this.hintText = hintText;
        this.summaryText = summaryText;
    }

    @Override
    public final void onClick(View v) {
        activity.sessionManager.disableClickTemporarily(v);
        try {
            // YEAR, MONTH (0-based) and DAY_OF_MONTH, in the order the dialog expects them.
            DatePickerDialog currentDatePicker = new DatePickerDialog(activity, new DateSetListener(activity, dayHolder, monthHolder, yearHolder, dateText, hintText, summaryText), activity.calendar.get(Calendar.YEAR), activity.calendar.get(Calendar.MONTH), activity.calendar.get(Calendar.DAY_OF_MONTH));
            DatePicker datePicker = currentDatePicker.getDatePicker();
            // The minimum is one second before now, so every earlier day is disabled while today
            // stays selectable.
            datePicker.setMinDate(System.currentTimeMillis() - 1000L);
            currentDatePicker.show();
        } catch (Exception e) {
            // An exception while building or showing the picker is only printed, so a failure
            // leaves no dialog and the holders unchanged.
            e.printStackTrace();
        }
    }
}
