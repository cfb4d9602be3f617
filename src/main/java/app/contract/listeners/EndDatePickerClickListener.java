/*
 * Opens a date picker for the contract end date, starting on activity.calendar's day. The chosen
 * date is handled by a ContractFileDateSetListener that receives the same shared AtomicInteger
 * holders and text views this listener was built with.
 */
package app.contract.listeners;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.TextView;

import com.welnolia.banjiapp.ui.contract.ContractFileDetailsActivity;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicInteger;

public final class EndDatePickerClickListener implements View.OnClickListener {
    public final ContractFileDetailsActivity activity;
    public final AtomicInteger startYear;
    public final AtomicInteger startMonth;
    public final AtomicInteger startDay;
    public final TextView dateText;
    public final AtomicInteger endDay;
    public final AtomicInteger endMonth;
    public final AtomicInteger endYear;
    public final TextView endDateText;

    public EndDatePickerClickListener(ContractFileDetailsActivity activity, AtomicInteger startYear, AtomicInteger startMonth, AtomicInteger startDay, TextView dateText, AtomicInteger endDay, AtomicInteger endMonth, AtomicInteger endYear, TextView endDateText) {
        this.activity = activity;
        this.startYear = startYear;
        this.startMonth = startMonth;
        this.startDay = startDay;
        this.dateText = dateText;
        this.endDay = endDay;
        this.endMonth = endMonth;
        this.endYear = endYear;
        this.endDateText = endDateText;
    }

    @Override
    public final void onClick(View view) {
        activity.sessionManager.disableClickTemporarily(view);
        try {
            // Calendar.MONTH is 0-based, which is the form DatePickerDialog takes, so it is passed
            // without adjustment.
            DatePickerDialog dateDialog = new DatePickerDialog(
                    activity, new ContractFileDateSetListener(activity, startYear, startMonth,
                    startDay, dateText, endDay, endMonth, endYear, endDateText), activity.calendar.get(Calendar.YEAR),
                    activity.calendar.get(Calendar.MONTH),
                    activity.calendar.get(Calendar.DAY_OF_MONTH));

            // The minimum sits one second before now, so days earlier than today cannot be chosen.
            dateDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
            dateDialog.show();
        } catch (org.joda.time.IllegalFieldValueException date) {
            // Any failure while building or showing the dialog is printed and swallowed, so the
            // click then shows nothing.
            date.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
