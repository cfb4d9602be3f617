/*
 * Dialog list handler on the sign dashboard that turns the chosen range option into a month count.
 * It shows the start and end dates and stores their day, month and year in AtomicIntegers that the
 * caller shares. Option 0 clears the range to placeholder texts. Options 1 and 2 mean that many
 * months, option 3 means 6 and option 4 means 12. Any other index leaves the count at 0 and
 * behaves like option 0, except that the placeholder texts are not set.
 */
package app.ui.listeners2;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.network.ApiClient;
import app.helpers.TextHelpers;
import com.welnolia.banjiapp.ui.dashboard.fragments.BSignDashboardFragment;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicInteger;

public final class DateRangeSelectListener implements DialogInterface.OnClickListener {

    public final BSignDashboardFragment fragment;
    public final ArrayAdapter adapter;
    public final TextView selectedText;
    /**
     * Holds the chosen length in months, not the list index, except that indices 1 and 2 happen to
     * equal their month counts.
     */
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
        selectedText.setText((String) adapter.getItem(which));
        // Stays 0 for any index above 4, so such a choice stores 0 and skips the date update
        // below.
        int months = 0;
        if (which == 0) {
            selectionIndex.set(0);
            startText.setText(ApiClient.getStrings(fragment.sessionHelper).getSelectStartDate());
            TextHelpers.setThirdTextFromRes(fragment.sessionHelper, endText);
        } else if (which == 1 || which == 2) {
            selectionIndex.set(which);
        } else {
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
            // fragment.calendar. Adding to Calendar.MONTH rolls the year, so November
            // plus 2 gives January of the next year.
            endCalendar.add(Calendar.MONTH, selectionIndex.get());
            // Calendar.MONTH is zero-based, so 1 is added to give months 1 to 12 (January, 0,
            // becomes 1).
            int fromMonth = fragment.calendar.get(Calendar.MONTH) + 1;
            int toMonth = endCalendar.get(Calendar.MONTH) + 1;
            StringBuilder startBuilder = new StringBuilder();
            // The text ends with "-" and the year.
            TextHelpers.appendCalendarFieldAndInts(fragment.calendar, Calendar.DAY_OF_MONTH, startBuilder, "-", fromMonth);
            startText.setText(startBuilder.append("-").append(fragment.calendar.get(Calendar.YEAR)).toString());
            StringBuilder endBuilder = new StringBuilder();
            // Calendar.add keeps the day where it can and clamps it otherwise: day 31 plus one
            // month into a 30-day month lands on day 30.
            TextHelpers.appendCalendarFieldAndInts(endCalendar, Calendar.DAY_OF_MONTH, endBuilder, "-", toMonth);
            endText.setText(endBuilder.append("-").append(endCalendar.get(Calendar.YEAR)).toString());
            // The numeric parts go into the shared AtomicIntegers, so code holding the same
            // instances reads the range without parsing the text.
            startDay.set(fragment.calendar.get(Calendar.DAY_OF_MONTH));
            startMonth.set(fromMonth);
            startYear.set(fragment.calendar.get(Calendar.YEAR));
            endDay.set(endCalendar.get(Calendar.DAY_OF_MONTH));
            endMonth.set(toMonth);
            endYear.set(endCalendar.get(Calendar.YEAR));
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
