/*
 * Receives the date picked in the dialog and stores it in three shared AtomicInteger holders, with
 * a 1-based month. It writes the date as day-month-year into the date TextView, then refreshes the
 * hint and summary labels from the session's strings.
 */
package app.contract.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import app.network.ApiClient;
import app.helpers.TextHelpers;
import com.welnolia.banjiapp.ui.contract.ContractFileDetailsActivity;

import java.util.concurrent.atomic.AtomicInteger;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final ContractFileDetailsActivity activity;
    public final AtomicInteger dayHolder;
    public final AtomicInteger monthHolder;
    public final AtomicInteger yearHolder;
    public final TextView dateText;
    public final TextView hintText;
    public final TextView summaryText;

    public DateSetListener(ContractFileDetailsActivity activity, AtomicInteger dayHolder, AtomicInteger monthHolder, AtomicInteger yearHolder, TextView dateText, TextView hintText, TextView summaryText) {
        this.activity = activity;
        this.dayHolder = dayHolder;
        this.monthHolder = monthHolder;
        this.yearHolder = yearHolder;
        this.dateText = dateText;
        this.hintText = hintText;
        this.summaryText = summaryText;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker months run 0 to 11, so one is added: day 5 with month 2 stores 3 and shows
        // 5-3- followed by the year.
        int monthSafe = month + 1;
        dayHolder.set(dayOfMonth);
        monthHolder.set(monthSafe);
        yearHolder.set(year);
        // The parts are not zero-padded, so single-digit days and months stay one character wide.
        dateText.setText(dayOfMonth + "-" + monthSafe + "-" + year);
        TextHelpers.setThirdTextFromRes(activity.sessionManager, hintText);
        summaryText.setText(ApiClient.getStrings(activity.sessionManager).getDate());
    }
}
