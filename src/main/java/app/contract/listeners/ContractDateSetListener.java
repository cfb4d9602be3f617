package app.contract.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.welnolia.banjiapp.ui.contract.UploadContractSubFolderActivity;

import java.util.concurrent.atomic.AtomicInteger;

import api.ApiClient;
import api.model.common.LocalizedStrings;
import app.helpers.TextHelpers;
import u.c.a.o_2;
import u.c.a.s_2;
import u.c.a.t_2;

/**
 * Checks a picked end date against the stored start date. When it is later, stores it and shows
 * the duration between the two.
 */
public final class ContractDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final UploadContractSubFolderActivity activity;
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
        UploadContractSubFolderActivity activity = this.activity;
        AtomicInteger startYear = this.startYear;
        AtomicInteger startMonth = this.startMonth;
        AtomicInteger startDay = this.startDay;
        TextView dateText = this.dateText;
        AtomicInteger endDay = this.endDay;
        AtomicInteger endMonth = this.endMonth;
        AtomicInteger endYear = this.endYear;
        TextView durationText = this.durationText;
        // DatePicker months are 0-based. From here on month is 1-based, which is also what
        // endMonth stores and the label prints.
        month = month + 1;
        o_2 startDate = new o_2(startYear.get(), startMonth.get(), startDay.get());
        o_2 endDate = new o_2(year, month, day);
        String durationLabel = "";
        // A start equal to the end is rejected: the text reverts to the end-date prompt and
        // nothing is stored.
        if (startDate.equals(endDate)) {
            dateText.setText(ApiClient.getStrings(activity.presenter).getEndDate());
            activity.showMessage(  "", "" + ApiClient.getStrings(activity.presenter).getDateNotSame());
        } else if (startDate.compareTo(endDate) > 0) {
            TextHelpers.setThirdTextFromRes(activity.presenter, dateText);
        } else {
            endDay.set(day);
            endMonth.set(month);
            endYear.set(year);
            // The label is day-month-year without zero padding.
            String label = day + "-" + month + "-" + year;
            dateText.setText(label);
            o_2 roomEndDate = new o_2(year, month, day);
            s_2 period = new s_2(new o_2(startYear.get(), startMonth.get(), startDay.get()),
                    roomEndDate, t_2.g());
            period.h();
            period.g();
            period.f();
            // builds the "years months days" label, skipping zero parts
            int years = period.h();
            LocalizedStrings yearStrings = ApiClient.getStrings(activity.presenter);
            // Plural wording is used only above 1; a value of 1 gets the singular.
            String yearLabel = years > 1 ? yearStrings.getYears() : yearStrings.getYear();
            int months = period.g();
            LocalizedStrings monthStrings = ApiClient.getStrings(activity.presenter);
            String monthLabel = months > 1 ? monthStrings.getMonths() : monthStrings.getMonth();
            int days = period.f();
            LocalizedStrings dayStrings = ApiClient.getStrings(activity.presenter);
            String dayLabel = days > 1 ? dayStrings.getDays() : dayStrings.getDay();
            // Example: years 1, months 0, days 3 gives "1 <year> 3 <days>". With years 0 the label
            // starts with a space, and if all three are 0 it stays empty.
            if (years != 0) {
                durationLabel = years + " " + yearLabel;
            }
            if (months != 0) {
                durationLabel = durationLabel + " " + months + " " + monthLabel;
            }
            durationText.setText(days != 0 ? durationLabel + " " + days + " " + dayLabel : durationLabel);
        }
    }
}
