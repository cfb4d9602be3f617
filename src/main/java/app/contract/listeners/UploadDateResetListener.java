/*
 * Applies a date picked for an upload contract. It stores the pick in the day, month and year
 * holders, shows it in dateView, and clears any end date by restoring the default end and duration
 * texts and zeroing the end holders. The AtomicInteger fields are holders shared with the caller
 * and use 1-based months.
 */
package app.contract.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import app.network.ApiClient;
import app.helpers.TextHelpers;

import com.welnolia.banjiapp.ui.contract.UploadContractSubFolderActivity;

import java.util.concurrent.atomic.AtomicInteger;

public final class UploadDateResetListener implements DatePickerDialog.OnDateSetListener {
    public final UploadContractSubFolderActivity activity;
    public final AtomicInteger dayField;
    public final AtomicInteger monthField;
    public final AtomicInteger yearField;
    public final TextView dateView;
    public final TextView endDateView;
    public final TextView summaryView;
    public final AtomicInteger endDay;
    public final AtomicInteger endMonth;
    public final AtomicInteger endYear;

    public UploadDateResetListener(UploadContractSubFolderActivity activity, AtomicInteger dayField,
                                   AtomicInteger monthField, AtomicInteger yearField, TextView dateView,
                                   TextView endDateView, TextView summaryView,
                                   AtomicInteger endDay, AtomicInteger endMonth, AtomicInteger endYear) {
        this.activity = activity;
        this.dayField = dayField;
        this.monthField = monthField;
        this.yearField = yearField;
        this.dateView = dateView;
        this.endDateView = endDateView;
        this.summaryView = summaryView;
        this.endDay = endDay;
        this.endMonth = endMonth;
        this.endYear = endYear;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int selectedYear, int selectedMonth, int selectedDay) {
        // DatePicker months start at 0, so picking March gives 2, which is stored and shown as 3.
        int displayMonth = selectedMonth + 1;
        dayField.set(selectedDay);
        monthField.set(displayMonth);
        yearField.set(selectedYear);
        // The parts are joined without padding, e.g. 7-3-2025.
        String selectedDateText = selectedDay + "-" + displayMonth + "-" + selectedYear;
        dateView.setText(selectedDateText);
        // The end label and duration summary go back to their default texts.
        TextHelpers.setThirdTextFromRes(activity.session, endDateView);
        summaryView.setText(ApiClient.getStrings(activity.session).getContractDuration());
        // All three end parts are zeroed together, so no end from an earlier duration choice
        // remains.
        endDay.set(0);
        endMonth.set(0);
        endYear.set(0);
    }
}
