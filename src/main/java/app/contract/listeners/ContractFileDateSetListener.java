/*
 * Handles the date picked for a contract file. A date earlier than the reference date held in
 * year, month and day is rejected. Otherwise the pick is stored in the day, month and year field
 * holders and shown, and the gap between the two dates goes to resultView as localized years,
 * months and days. All AtomicInteger fields are holders passed in by the caller and use 1-based
 * months.
 */
package app.contract.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import app.network.ApiClient;
import app.helpers.TextHelpers;
import api.model.common.LocalizedStrings;

import com.welnolia.banjiapp.ui.contract.ContractFileDetailsActivity;

import java.util.concurrent.atomic.AtomicInteger;

public final class ContractFileDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final ContractFileDetailsActivity activity;
    public final AtomicInteger year;
    public final AtomicInteger month;
    public final AtomicInteger day;
    public final TextView dateView;
    public final AtomicInteger dayField;
    public final AtomicInteger monthField;
    public final AtomicInteger yearField;
    public final TextView resultView;

    public ContractFileDateSetListener(ContractFileDetailsActivity activity, AtomicInteger year, AtomicInteger month,
                                       AtomicInteger day, TextView dateView, AtomicInteger dayField,
                                       AtomicInteger monthField, AtomicInteger yearField, TextView resultView) {
        this.activity = activity;
        this.year = year;
        this.month = month;
        this.day = day;
        this.dateView = dateView;
        this.dayField = dayField;
        this.monthField = monthField;
        this.yearField = yearField;
        this.resultView = resultView;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int selectedYear, int selectedMonth, int selectedDay) {
        // DatePicker months start at 0, so picking May gives 4 and displayMonth 5, matching Joda's
        // 1-based months.
        int displayMonth = selectedMonth + 1;
        org.joda.time.LocalDate selectedDate = new org.joda.time.LocalDate(selectedYear, displayMonth, selectedDay);
        // Joda LocalDate throws on impossible parts, so the three reference holders must already
        // form a valid date.
        org.joda.time.LocalDate endDate = new org.joda.time.LocalDate(year.get(), month.get(), day.get());
        // A pick before the reference date resets dateView through the helper and keeps the stored
        // fields; a pick on the same day passes, because compareTo returns 0.
        if (endDate.compareTo(selectedDate) > 0) {
            TextHelpers.setThirdTextFromRes(activity.sessionManager, dateView);
        } else {
            dayField.set(selectedDay);
            monthField.set(displayMonth);
            yearField.set(selectedYear);
            // The parts are joined without padding, e.g. 5-3-2025.
            String selectedDateText = selectedDay + "-" + displayMonth + "-" + selectedYear;
            dateView.setText(selectedDateText);
            org.joda.time.LocalDate expiredDate = new org.joda.time.LocalDate(selectedYear, displayMonth, selectedDay);
            org.joda.time.LocalDate nowDate = new org.joda.time.LocalDate(year.get(), month.get(), day.get());
            // The yearMonthDay type keeps weeks out of the period, so 15 January 2024 to 20 March
            // 2025 gives 1 year, 2 months, 5 days.
            org.joda.time.Period datePeriod = new org.joda.time.Period(nowDate, expiredDate, org.joda.time.PeriodType.yearMonthDay());
            datePeriod.getYears();
            datePeriod.getMonths();
            datePeriod.getDays();
            int years = datePeriod.getYears();
            LocalizedStrings yearStrings = ApiClient.getStrings(activity.sessionManager);
            // Only counts above 1 take the plural word and a count of 1 takes the singular; zero
            // counts are skipped below.
            String yearDisplay = (years > 1) ? yearStrings.getYears() : yearStrings.getYear();
            int months = datePeriod.getMonths();
            LocalizedStrings monthStrings = ApiClient.getStrings(activity.sessionManager);
            String monthDisplay = (months > 1) ? monthStrings.getMonths() : monthStrings.getMonth();
            int remainingDays = datePeriod.getDays();
            LocalizedStrings dayStrings = ApiClient.getStrings(activity.sessionManager);
            String remainingDaysDisplay = (remainingDays > 1) ? dayStrings.getDays() : dayStrings.getDay();
            String expireAt = "";
            // Only the years part starts without a space, so with zero years the text begins with
            // a space, and equal dates leave it empty.
            if (years != 0) {
                expireAt = expireAt + years + " " + yearDisplay;
            }
            if (months != 0) {
                expireAt = expireAt + " " + months + " " + monthDisplay;
            }
            if (remainingDays != 0) {
                expireAt = expireAt + " " + remainingDays + " " + remainingDaysDisplay;
            }
            String expiresIn = expireAt;
            resultView.setText(expiresIn);
        }
    }
}
