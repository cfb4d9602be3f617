/*
 * Opens a date picker on the upload screen and hands the chosen date to UploadDateResetListener
 * along with three start holders, three end holders and three labels, so that listener can update
 * them. No earlier date is required. The picker starts at the activity's calendar date and rejects
 * days before today.
 */
package app.contract.listeners;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.welnolia.banjiapp.ui.contract.UploadContractSubFolderActivity;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicInteger;

public final class UploadDatePickerListener implements View.OnClickListener {
   public final UploadContractSubFolderActivity activity;
   public final AtomicInteger dayHolder;
   public final AtomicInteger monthHolder;
   public final AtomicInteger yearHolder;
   public final TextView startLabel;
   public final TextView endLabel;
   public final TextView dateLabel;
   public final AtomicInteger endDayHolder;
   public final AtomicInteger endMonthHolder;
   public final AtomicInteger endYearHolder;

   public UploadDatePickerListener(UploadContractSubFolderActivity activity, AtomicInteger dayHolder, AtomicInteger monthHolder, AtomicInteger yearHolder, TextView startLabel, TextView endLabel, TextView dateLabel, AtomicInteger endDayHolder, AtomicInteger endMonthHolder, AtomicInteger endYearHolder) {
      this.activity = activity;
      this.dayHolder = dayHolder;
      this.monthHolder = monthHolder;
      this.yearHolder = yearHolder;
      this.startLabel = startLabel;
      this.endLabel = endLabel;
      this.dateLabel = dateLabel;
      this.endDayHolder = endDayHolder;
      this.endMonthHolder = endMonthHolder;
      this.endYearHolder = endYearHolder;
   }

   @Override
   public final void onClick(View view) {
      activity.session.disableClickTemporarily(view);

      try {
         // The start holders are passed in day, month, year order, matching the constructor, and
         // the end holders follow as a separate trio.
         DatePickerDialog dialog = new DatePickerDialog(activity, new UploadDateResetListener(activity, dayHolder, monthHolder, yearHolder, startLabel, endLabel, dateLabel, endDayHolder, endMonthHolder, endYearHolder), activity.calendar.get(Calendar.YEAR), activity.calendar.get(Calendar.MONTH), activity.calendar.get(Calendar.DAY_OF_MONTH));
         DatePicker picker = dialog.getDatePicker();
         // Using now minus one second as the minimum keeps today pickable and blocks earlier
         // dates.
         picker.setMinDate(System.currentTimeMillis() - 1000L);
         dialog.show();
      } catch (org.joda.time.IllegalFieldValueException ex) {
         ex.printStackTrace();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
