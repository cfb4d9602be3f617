/*
 * Opens the expiry date picker for BSignDashboardFragment, but only once a start date exists. A
 * yearRef of 0 counts as unset and produces a message asking for the start date. The picker opens
 * on fragment.calendar's current date and passes the chosen date to ExpiryDateListener. That
 * listener gets the same AtomicInteger holders and both text views, so values are shared through
 * those references rather than copied.
 */
package app.ui.listeners2;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.TextView;

import com.welnolia.banjiapp.ui.dashboard.fragments.BSignDashboardFragment;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicInteger;

import app.helpers.TextHelpers;
import app.network.ApiClient;

public final class DatePickerClickListener implements View.OnClickListener {
    public final BSignDashboardFragment fragment;
    public final AtomicInteger yearRef;
    public final AtomicInteger monthRef;
    public final AtomicInteger dayRef;
    public final TextView dateView;
    public final AtomicInteger hourRef;
    public final AtomicInteger minuteRef;
    public final AtomicInteger secondRef;
    public final TextView timeView;

    public DatePickerClickListener(
            BSignDashboardFragment fragment,
            AtomicInteger yearRef,
            AtomicInteger monthRef,
            AtomicInteger dayRef,
            TextView dateView,
            AtomicInteger hourRef,
            AtomicInteger minuteRef,
            AtomicInteger secondRef,
            TextView timeView
    ) {
        this.fragment = fragment;
        this.yearRef = yearRef;
        this.monthRef = monthRef;
        this.dayRef = dayRef;
        this.dateView = dateView;
        this.hourRef = hourRef;
        this.minuteRef = minuteRef;
        this.secondRef = secondRef;
        this.timeView = timeView;
    }

    @Override
    public final void onClick(View view) {
        fragment.sessionHelper.disableClickTemporarily(view);
        // 0 is the unset marker; only the year is checked, not the month or day.
        if (yearRef.get() == 0) {
            fragment.showMessageDialog("", TextHelpers.newBuilderWith("").append(ApiClient.getStrings(fragment.sessionHelper).getSelectStartDate()).toString());
        } else {
            try {
                // Calendar.MONTH is zero-based, as DatePickerDialog expects, so it passes through
                // without adjustment.
                DatePickerDialog datePickerDialog = new DatePickerDialog(fragment.getActivity(), new ExpiryDateListener(fragment, yearRef, monthRef, dayRef, dateView, hourRef, minuteRef, secondRef, timeView), fragment.calendar.get(Calendar.YEAR), fragment.calendar.get(Calendar.MONTH), fragment.calendar.get(Calendar.DAY_OF_MONTH));
                // A minimum of one second before now keeps today selectable while disabling every
                // earlier day.
                datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000L);
                datePickerDialog.show();
            } catch (org.joda.time.IllegalFieldValueException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
