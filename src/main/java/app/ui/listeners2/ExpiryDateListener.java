/*
 * Checks an expiry date chosen in a date picker against the current end date held in three shared
 * AtomicInteger values. A same-day choice is rejected with a message, and an earlier one replaces
 * the date text with a resource string. A later one is stored into the selected-date holders,
 * shown as day-month-year, and followed by a remaining-time text of years, months and days.
 */
package app.ui.listeners2;

import android.widget.DatePicker;
import android.widget.TextView;

import app.helpers.TextHelpers;
import com.welnolia.banjiapp.ui.dashboard.fragments.BSignDashboardFragment;

import app.network.ApiClient;
import org.joda.time.LocalDate;
import org.joda.time.Period;
import org.joda.time.PeriodType;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public final class ExpiryDateListener implements android.app.DatePickerDialog.OnDateSetListener {
    public final BSignDashboardFragment fragment;
    public final AtomicInteger currentYear;
    public final AtomicInteger currentMonth;
    public final AtomicInteger currentDay;
    public final TextView dateView;
    public final AtomicInteger selectedDay;
    public final AtomicInteger selectedMonth;
    public final AtomicInteger selectedYear;
    public final TextView remainingView;

    public ExpiryDateListener(BSignDashboardFragment fragment, AtomicInteger currentYear, AtomicInteger currentMonth, AtomicInteger currentDay, TextView dateView, AtomicInteger selectedDay, AtomicInteger selectedMonth, AtomicInteger selectedYear, TextView remainingView) {
        this.fragment = fragment;
        this.currentYear = currentYear;
        this.currentMonth = currentMonth;
        this.currentDay = currentDay;
        this.dateView = dateView;
        this.selectedDay = selectedDay;
        this.selectedMonth = selectedMonth;
        this.selectedYear = selectedYear;
        this.remainingView = remainingView;
    }

    /**
     * @param view        the picker associated with the dialog
     * @param year        the selected year
     * @param month       the selected month (0-11 for compatibility with
     *                    {@link java.util.Calendar#MONTH})
     * @param dayOfMonth  the selected day of the month (1-31, depending on
     *                    month)
     */
    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Objects.requireNonNull(fragment);
        // DatePicker months are 0-based but Joda LocalDate expects 1 to 12, so 1 is added; the
        // current-date holders go straight into LocalDate, so they must already hold a 1-based
        // month.
        final int selMonth = month + 1;
        LocalDate currentEndDate = new LocalDate(currentYear.get(), currentMonth.get(), currentDay.get());
        LocalDate selectedEndDate = new LocalDate(year, selMonth, dayOfMonth);
        if(currentEndDate.equals(selectedEndDate)){
            dateView.setText(ApiClient.getStrings(fragment.sessionHelper).getEndDate());
            fragment.showMessageDialog("", "" + ApiClient.getStrings(fragment.sessionHelper).getDateNotSame());
        }
        else if(currentEndDate.compareTo(selectedEndDate)>0){
            TextHelpers.setThirdTextFromRes(fragment.sessionHelper, dateView);
        }
        else {
            // The selection is stored only in this branch, so the holders keep their previous
            // values whenever a date is rejected.
            selectedDay.set(dayOfMonth);
            selectedMonth.set(selMonth);
            selectedYear.set(year);
            // No zero padding: the fifth day of the third month shows as 5-3- followed by the
            // year.
            dateView.setText(dayOfMonth + "-" + selMonth + "-" + year);
            LocalDate endDateValue = new LocalDate(year, selMonth, dayOfMonth);
            LocalDate startDate = new LocalDate(currentYear.get(), currentMonth.get(), currentDay.get());
            // yearMonthDay splits the gap into years, months and days with no weeks field, so a
            // gap of 1 year, 2 months and 1 day yields 1, 2 and 1.
            Period period = new Period(startDate, endDateValue, PeriodType.yearMonthDay());
            String extraData = "";
            int year1 = period.getYears();
            // A count of exactly 1 takes the singular label; larger counts take the plural.
            String yearStr = year1 > 1 ? ApiClient.getStrings(fragment.sessionHelper).getYears() : ApiClient.getStrings(fragment.sessionHelper).getYear();
            int month1 = period.getMonths();
            String monthStr = month1 > 1 ? ApiClient.getStrings(fragment.sessionHelper).getMonths() : ApiClient.getStrings(fragment.sessionHelper).getMonth();
            int day1 = period.getDays();
            String dayStr = day1 > 1 ? ApiClient.getStrings(fragment.sessionHelper).getDays() : ApiClient.getStrings(fragment.sessionHelper).getDay();
            // Zero parts are skipped. The month and day parts begin with a space, so a gap of only
            // 3 months produces text that starts with a space.
            if (year1 != 0) {
                extraData += year1 + " " + yearStr;
            }
            if (month1 != 0) {
                extraData += " " + month1 + " " + monthStr;
            }
            if (day1 != 0) {
                extraData += " " + day1 + " " + dayStr;
            }
            remainingView.setText("" + extraData);
        }
    }
}
