/*
 * Stores the date chosen in a date picker into shared counters and updates three labels. The day,
 * month and year holders are AtomicIntegers owned by the caller, so the values written here can be
 * read back later by whatever builds the expiry. Choosing a date also zeroes the hour, minute and
 * second holders, so a time must be picked again after each date change.
 */
package app.ui.listeners2;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.welnolia.banjiapp.ui.dashboard.fragments.BSignDashboardFragment;

import java.util.concurrent.atomic.AtomicInteger;

import app.helpers.TextHelpers;
import app.network.ApiClient;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final BSignDashboardFragment fragment;
    public final AtomicInteger day;
    public final AtomicInteger month;
    public final AtomicInteger year;
    public final AtomicInteger hours;
    public final AtomicInteger minutes;
    public final AtomicInteger seconds;
    public final TextView dateLabel;
    public final TextView pickerLabel;
    public final TextView summaryLabel;

    @Override
    public final void onDateSet(DatePicker datePicker, int pickedYear, int pickedMonth, int pickedDay) {
        // The picker's month is zero-based
        int monthNumber = pickedMonth + 1;
        day.set(pickedDay);
        month.set(monthNumber);
        year.set(pickedYear);
        // The label is day-month-year with no zero padding, so picker month 8 and day 3 show as
        // 3-9- followed by the year.
        dateLabel.setText(pickedDay + "-" + monthNumber + "-" + pickedYear);
        TextHelpers.setThirdTextFromRes(fragment.sessionHelper, pickerLabel);
        summaryLabel.setText(ApiClient.labels(fragment.sessionHelper).getSelectExpireTime());
        hours.set(0);
        minutes.set(0);
        seconds.set(0);
    }

    /**
     * Arguments are assigned by position: the three TextViews become dateLabel, pickerLabel and
     * summaryLabel, and the last three counters become hours, minutes and seconds.
     */
    public DateSetListener(
            BSignDashboardFragment bSignDashboardFragment,
            AtomicInteger day,
            AtomicInteger month,
            AtomicInteger year,
            TextView textView,
            TextView textView2,
            TextView textView3,
            AtomicInteger atomicInteger,
            AtomicInteger atomicInteger2,
            AtomicInteger atomicInteger3)
    {
        this.fragment = bSignDashboardFragment;
        this.day = day;
        this.month = month;
        this.year = year;
        this.dateLabel = textView;
        this.pickerLabel = textView2;
        this.summaryLabel = textView3;
        this.hours = atomicInteger;
        this.minutes = atomicInteger2;
        this.seconds = atomicInteger3;
    }
}
