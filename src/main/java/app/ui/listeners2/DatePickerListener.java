/*
 * Opens a date picker for the signed-files fragment when a view is tapped. The dialog is seeded
 * from fragment.calendar and blocks past dates. The date holders, their three TextViews and the
 * three time counters are handed to DateSetListener, which receives the picked date. Any exception
 * while building or showing the dialog is printed and ignored.
 */
package app.ui.listeners2;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.TextView;

import com.welnolia.banjiapp.ui.dashboard.fragments.BSignDashboardFragment;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicInteger;

public final class DatePickerListener implements View.OnClickListener {
    public final BSignDashboardFragment fragment;
    /**
     * Shared holders for the chosen date, kept outside this listener so their values outlast each
     * dialog and stay visible to the caller.
     */
    public final AtomicInteger year, month, day;
    public final TextView yearView, monthView, dayView;
    /**
     * Passed through untouched to DateSetListener; this class itself never reads them.
     */
    public final AtomicInteger minuteCounter, hourCounter, timeCounter;

    public DatePickerListener(BSignDashboardFragment fragment, AtomicInteger year, AtomicInteger month, AtomicInteger day,
                       TextView yearView, TextView monthView, TextView dayView,
                       AtomicInteger minuteCounter, AtomicInteger hourCounter, AtomicInteger timeCounter) {
        this.fragment = fragment;
        this.year = year;
        this.month = month;
        this.day = day;
        this.yearView = yearView;
        this.monthView = monthView;
        this.dayView = dayView;
        this.minuteCounter = minuteCounter;
        this.hourCounter = hourCounter;
        this.timeCounter = timeCounter;
    }

    @Override
    public final void onClick(View v) {
        fragment.sessionHelper.disableClickTemporarily(v);
        // Both catch branches only print the stack trace, so a failure leaves the tap with no
        // visible result.
        try {
            // YEAR, zero-based MONTH and DAY_OF_MONTH, in the order the constructor expects.
            DatePickerDialog dialog = new DatePickerDialog(fragment.getActivity(),
                    new DateSetListener(fragment, year, month, day, yearView, monthView, dayView,
                            minuteCounter, hourCounter, timeCounter),
                    fragment.calendar.get(Calendar.YEAR), fragment.calendar.get(Calendar.MONTH), fragment.calendar.get(Calendar.DAY_OF_MONTH));
            // Dates before now cannot be picked
            dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000L);
            dialog.show();
        } catch (org.joda.time.IllegalFieldValueException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
