package app.ui.listeners2;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.network.ApiClient;
import app.helpers.TextHelpers;
import com.welnolia.banjiapp.ui.dashboard.fragments.BSignDashboardFragment;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Handles a choice from the date range list. It stores a month offset in selectionIndex and, for a
 * nonzero offset, writes the start and end dates to the text views and the six day, month and year
 * holders.
 */
public final class DateRangeSelectListener implements DialogInterface.OnClickListener {

    public final BSignDashboardFragment fragment;
    public final ArrayAdapter adapter;
    public final TextView selectedText;
    public final AtomicInteger selectionIndex;
    public final TextView startText;
    public final TextView endText;
    public final AtomicInteger startDay;
    public final AtomicInteger startMonth;
    public final AtomicInteger startYear;
    public final AtomicInteger endDay;
    public final AtomicInteger endMonth;
    public final AtomicInteger endYear;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        BSignDashboardFragment fragment = this.fragment;
        selectedText.setText((String) adapter.getItem(which));
        int months = 0;
        // Index 0 stores offset 0 and fills both texts from strings. The date holders keep their
        // previous values.
        if (which == 0) {
            selectionIndex.set(0);
            startText.setText(ApiClient.getStrings(fragment.sessionHelper).getSelectStartDate());
            TextHelpers.setThirdTextFromRes(fragment.sessionHelper, endText);
        } else if (which == 1 || which == 2) {
            selectionIndex.set(which);
        } else {
            // Index 3 gives 6 months and index 4 gives 12. Any higher index stays at 0 and changes
            // nothing beyond selectedText.
            if (which == 3) {
                months = 6;
            } else if (which == 4) {
                months = 12;
            }
            selectionIndex.set(months);
        }

        if (selectionIndex.get() != 0) {
            // Range runs from the fragment's calendar date to that date plus the selected number of months
            Calendar endCalendar = Calendar.getInstance(fragment.sessionHelper.getUserTimeZone());
            // The end date counts from the current time in the user's time zone, not from
            // fragment.calendar. Field 2 is Calendar.MONTH, and add rolls the year, so November
            // plus 2 gives January of the next year.
            endCalendar.add(2, selectionIndex.get());
            // Calendar months are 0-based, so adding 1 gives 1 to 12 for display and storage.
            int fromMonth = fragment.calendar.get(2) + 1;
            int toMonth = endCalendar.get(2) + 1;
            StringBuilder startBuilder = new StringBuilder();
            // Field 5 is Calendar.DAY_OF_MONTH and field 1 is Calendar.YEAR. The text ends with
            // "-" and the year.
            TextHelpers.appendCalendarFieldAndInts(fragment.calendar, 5, startBuilder, "-", fromMonth);
            startText.setText(startBuilder.append("-").append(fragment.calendar.get(1)).toString());
            StringBuilder endBuilder = new StringBuilder();
            TextHelpers.appendCalendarFieldAndInts(endCalendar, 5, endBuilder, "-", toMonth);
            endText.setText(endBuilder.append("-").append(endCalendar.get(1)).toString());
            // Stored months are 1-based, matching the displayed text rather than Calendar.MONTH.
            startDay.set(fragment.calendar.get(5));
            startMonth.set(fromMonth);
            startYear.set(fragment.calendar.get(1));
            endDay.set(endCalendar.get(5));
            endMonth.set(toMonth);
            endYear.set(endCalendar.get(1));
        }

    }

    public DateRangeSelectListener(BSignDashboardFragment fragment, ArrayAdapter adapter, TextView selectedText, AtomicInteger selectionIndex, TextView startText, TextView endText, AtomicInteger startDay, AtomicInteger startMonth, AtomicInteger startYear, AtomicInteger endDay, AtomicInteger endMonth, AtomicInteger endYear) {
        this.fragment = fragment;
        this.adapter = adapter;
        this.selectedText = selectedText;
        this.selectionIndex = selectionIndex;
        this.startText = startText;
        this.endText = endText;
        this.startDay = startDay;
        this.startMonth = startMonth;
        this.startYear = startYear;
        this.endDay = endDay;
        this.endMonth = endMonth;
        this.endYear = endYear;
    }
}
