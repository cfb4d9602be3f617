/*
 * Applies a contract duration chosen from a list dialog by turning the picked row into a month
 * count. The start is read from activity.calendar, and the end is the current time in the user's
 * time zone plus that many months. Both dates are rendered into the text views and written into
 * six shared AtomicInteger holders, so later code reads the same values.
 */
package app.contract.listeners;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welnolia.banjiapp.ui.contract.ContractFileDetailsActivity;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicInteger;

import app.helpers.TextHelpers;

public final class DurationPickListener implements DialogInterface.OnClickListener {
    public final ContractFileDetailsActivity activity;
    public final ArrayAdapter adapter;
    public final AtomicInteger durationIndex;
    public final TextView startText;
    public final TextView endText;
    public final TextView durationText;
    public final AtomicInteger startDay;
    public final AtomicInteger startMonth;
    public final AtomicInteger startYear;
    public final AtomicInteger endDay;
    public final AtomicInteger endMonth;
    public final AtomicInteger endYear;

    public DurationPickListener(ContractFileDetailsActivity activity, ArrayAdapter adapter,
                                AtomicInteger durationIndex, TextView startText, TextView endText,
                                TextView durationText, AtomicInteger startDay,
                                AtomicInteger startMonth, AtomicInteger startYear,
                                AtomicInteger endDay, AtomicInteger endMonth, AtomicInteger endYear) {
        this.activity = activity;
        this.adapter = adapter;
        this.durationIndex = durationIndex;
        this.startText = startText;
        this.endText = endText;
        this.durationText = durationText;
        this.startDay = startDay;
        this.startMonth = startMonth;
        this.startYear = startYear;
        this.endDay = endDay;
        this.endMonth = endMonth;
        this.endYear = endYear;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String duration = (String) adapter.getItem(which);

        // Rows 0 to 3 map to 1, 2, 6 and 12 months, and any other row maps to 0; picking row 2
        // stores 6, so the end lands six months after now.
        if (which == 0) {
            durationIndex.set(1);
        } else if (which == 1) {
            durationIndex.set(2);
        } else if (which == 2) {
            durationIndex.set(6);
        } else if (which == 3) {
            durationIndex.set(12);
        } else {
            durationIndex.set(0);
        }

        // The end is measured from a fresh Calendar for now, not from activity.calendar.
        // Calendar.add clamps the day, so adding one month to the 31st lands on the last day of a
        // shorter next month.
        Calendar endCal = Calendar.getInstance(activity.sessionManager.getUserTimeZone());
        endCal.add(Calendar.MONTH, durationIndex.get());
        // startText shows the chosen row's text, endText shows the start date and durationText
        // shows the end date.
        startText.setText(duration);
        // Calendar months are 0-based, and the +1 keeps both the labels and the stored months in
        // the 1 to 12 range.
        int startMonthValue = activity.calendar.get(Calendar.MONTH) + 1;
        int endMonthValue = endCal.get(Calendar.MONTH) + 1;
        StringBuilder dateLabel = new StringBuilder();
        TextHelpers.appendCalendarFieldAndInts(activity.calendar,
                Calendar.DATE, dateLabel, "-", startMonthValue);
        dateLabel.append("-");
        dateLabel.append(activity.calendar.get(Calendar.YEAR));
        endText.setText(dateLabel.toString());

        StringBuilder durationLabel = new StringBuilder();
        TextHelpers.appendCalendarFieldAndInts(endCal,
                Calendar.DATE, durationLabel, "-", endMonthValue);
        durationLabel.append("-");
        durationLabel.append(endCal.get(Calendar.YEAR));
        durationText.setText(durationLabel.toString());

        startDay.set(activity.calendar.get(Calendar.DAY_OF_MONTH));
        startMonth.set(startMonthValue);
        startYear.set(activity.calendar.get(Calendar.YEAR));
        endDay.set(endCal.get(Calendar.DAY_OF_MONTH));
        endMonth.set(endMonthValue);
        endYear.set(endCal.get(Calendar.YEAR));
    }
}
