/*
 * Reacts to a choice in a contract duration list by turning the chosen index into a month offset.
 * It then fills the start and end date labels and the day, month and year holders passed in by the
 * caller. The AtomicInteger fields act as mutable boxes, so the caller keeps references and sees
 * what onClick writes. Index 0 puts back the default labels, while any non-zero offset computes
 * both dates from the activity calendar and the current time.
 */
package app.contract.listeners;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.network.ApiClient;
import app.helpers.TextHelpers;

import com.welnolia.banjiapp.ui.contract.UploadContractSubFolderActivity;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicInteger;

public final class ContractDurationClickListener implements DialogInterface.OnClickListener {
    public final UploadContractSubFolderActivity activity;
    public final ArrayAdapter adapter;
    public final TextView durationView;
    public final AtomicInteger monthOffset;
    public final TextView startDateView;
    public final TextView endDateView;
    public final AtomicInteger startDay;
    public final AtomicInteger startMonth;
    public final AtomicInteger startYear;
    public final AtomicInteger endDay;
    public final AtomicInteger endMonth;
    public final AtomicInteger endYear;

    public ContractDurationClickListener(UploadContractSubFolderActivity activity, ArrayAdapter adapter,
                                         TextView durationView, AtomicInteger monthOffset,
                                         TextView startDateView, TextView endDateView,
                                         AtomicInteger startDay, AtomicInteger startMonth, AtomicInteger startYear,
                                         AtomicInteger endDay, AtomicInteger endMonth, AtomicInteger endYear) {
        this.activity = activity;
        this.adapter = adapter;
        this.durationView = durationView;
        this.monthOffset = monthOffset;
        this.startDateView = startDateView;
        this.endDateView = endDateView;
        this.startDay = startDay;
        this.startMonth = startMonth;
        this.startYear = startYear;
        this.endDay = endDay;
        this.endMonth = endMonth;
        this.endYear = endYear;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The adapter item at the same index becomes the duration label, so the adapter order must
        // match the index mapping below.
        String option = (String) adapter.getItem(which);
        this.durationView.setText(option);
        // Index 0 sets offset 0 and restores the default start text and the helper's end text, but
        // leaves the stored day, month and year holders as they were.
        if (which == 0) {
            monthOffset.set(0);
            startDateView.setText(ApiClient.getStrings(this.activity.session).getStartDate());
            TextHelpers.setThirdTextFromRes(this.activity.session, endDateView);
        } else if (which == 1 || which == 2) {
            // Indexes 1 and 2 double as their month counts, so index 2 means two months.
            monthOffset.set(which);
        } else if (which == 3) {
            monthOffset.set(6);
        } else if (which == 4) {
            monthOffset.set(12);
        } else {
            // Any index above 4 also gives offset 0, but unlike index 0 it leaves both date labels
            // unchanged.
            monthOffset.set(0);
        }
        if (monthOffset.get() != 0) {
            // The end side counts from now in the user's time zone, while the start side reads
            // activity.calendar.
            Calendar expiredDate = Calendar.getInstance(activity.session.getUserTimeZone());
            // Calendar.add clamps the day to the target month's length, so 31 January plus one
            // month gives the last day of February.
            expiredDate.add(Calendar.MONTH, monthOffset.get());

            // Calendar months count from 0, hence the +1: a March date gives month 3.
            int lowerMonth = activity.calendar.get(Calendar.MONTH) + 1;
            int upperMonth = expiredDate.get(Calendar.MONTH) + 1;

            StringBuilder startDateText = new StringBuilder();
            // The helper receives the day field, a dash and the 1-based month, and the year
            // follows after a further dash.
            TextHelpers.appendCalendarFieldAndInts(activity.calendar, Calendar.DAY_OF_MONTH, startDateText, "-", lowerMonth);
            startDateText.append("-").append(activity.calendar.get(Calendar.YEAR));
            startDateView.setText(startDateText.toString());

            StringBuilder endDateText = new StringBuilder();
            TextHelpers.appendCalendarFieldAndInts(expiredDate, Calendar.DAY_OF_MONTH, endDateText, "-", upperMonth);
            endDateText.append("-").append(expiredDate.get(Calendar.YEAR));
            endDateView.setText(endDateText.toString());

            // These holders receive the same numbers just shown in the labels, with 1-based
            // months, so holders and labels agree.
            startDay.set(activity.calendar.get(Calendar.DAY_OF_MONTH));
            startMonth.set(lowerMonth);
            startYear.set(activity.calendar.get(Calendar.YEAR));

            endDay.set(expiredDate.get(Calendar.DAY_OF_MONTH));
            endMonth.set(upperMonth);
            endYear.set(expiredDate.get(Calendar.YEAR));
        }
    }
}
