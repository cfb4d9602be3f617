/*
 * Validates a picked contract end date against the start date held in shared AtomicInteger
 * holders. A date equal to or before the start is rejected, and the stored end stays as it was. A
 * later date is written into the end holders, shown as day-month-year in dateText, and turned into
 * a years-months-days duration in durationText, using localized strings fetched through ApiClient.
 */
package app.contract.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.welnolia.banjiapp.ui.contract.UploadContractSubFolderActivity;

import java.util.concurrent.atomic.AtomicInteger;

import app.network.ApiClient;
import api.model.common.LocalizedStrings;
import app.helpers.TextHelpers;
import org.joda.time.LocalDate;
import org.joda.time.Period;
import org.joda.time.PeriodType;

public final class ContractDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final UploadContractSubFolderActivity activity;
    /**
     * The start and end holders are shared with whoever built this listener, so readers of the
     * same AtomicInteger see what is set here.
     */
    public final AtomicInteger startYear;
    public final AtomicInteger startMonth;
    public final AtomicInteger startDay;
    public final TextView dateText;
    public final AtomicInteger endDay;
    public final AtomicInteger endMonth;
    public final AtomicInteger endYear;
    public final TextView durationText;

    public ContractDateSetListener(UploadContractSubFolderActivity activity, AtomicInteger startYear, AtomicInteger startMonth, AtomicInteger startDay, TextView dateText, AtomicInteger endDay, AtomicInteger endMonth, AtomicInteger endYear, TextView durationText) {
        this.activity = activity;
        this.startYear = startYear;
        this.startMonth = startMonth;
        this.startDay = startDay;
        this.dateText = dateText;
        this.endDay = endDay;
        this.endMonth = endMonth;
        this.endYear = endYear;
        this.durationText = durationText;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // DatePicker months run 0 to 11 while Joda LocalDate expects 1 to 12, so the month is
        // shifted before any date is built or stored.
        month = month + 1;
        LocalDate startDate = new LocalDate(startYear.get(), startMonth.get(), startDay.get());
        LocalDate endDate = new LocalDate(year, month, day);
        String durationLabel = "";
        // When the dates match, dateText falls back to the end-date label and a dialog shows the
        // getDateNotSame string; durationText is untouched.
        if (startDate.equals(endDate)) {
            dateText.setText(ApiClient.getStrings(activity.session).getEndDate());
            activity.showMessageDialog(  "", "" + ApiClient.getStrings(activity.session).getDateNotSame());
        } else if (startDate.compareTo(endDate) > 0) {
            // When the end is before the start, the end holders and durationText stay as they
            // were, and only dateText is passed to TextHelpers.
            TextHelpers.setThirdTextFromRes(activity.session, dateText);
        } else {
            endDay.set(day);
            endMonth.set(month);
            endYear.set(year);
            String label = day + "-" + month + "-" + year;
            dateText.setText(label);
            LocalDate roomEndDate = new LocalDate(year, month, day);
            Period period = new Period(new LocalDate(startYear.get(), startMonth.get(), startDay.get()),
                    roomEndDate, PeriodType.yearMonthDay());
            period.getYears();
            period.getMonths();
            period.getDays();
            // builds the "years months days" label, skipping zero parts
            int years = period.getYears();
            LocalizedStrings yearStrings = ApiClient.getStrings(activity.session);
            // Only counts above 1 take the plural word, so 1 reads as singular; a zero count also
            // gets the singular but is dropped below.
            String yearLabel = years > 1 ? yearStrings.getYears() : yearStrings.getYear();
            int months = period.getMonths();
            LocalizedStrings monthStrings = ApiClient.getStrings(activity.session);
            String monthLabel = months > 1 ? monthStrings.getMonths() : monthStrings.getMonth();
            int days = period.getDays();
            LocalizedStrings dayStrings = ApiClient.getStrings(activity.session);
            String dayLabel = days > 1 ? dayStrings.getDays() : dayStrings.getDay();
            if (years != 0) {
                durationLabel = years + " " + yearLabel;
            }
            // With years at 0 the label starts empty, so 0 years, 2 months and 1 day gives " 2
            // <months> 1 <day>" with a leading space.
            if (months != 0) {
                durationLabel = durationLabel + " " + months + " " + monthLabel;
            }
            durationText.setText(days != 0 ? durationLabel + " " + days + " " + dayLabel : durationLabel);
        }
    }
}
