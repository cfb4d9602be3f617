package app.contract.listeners;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.welnolia.banjiapp.ui.contract.UploadContractSubFolderActivity;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Opens a date picker whose earliest day is today. The chosen date is handled by
 * UploadDateResetListener, which gets every holder and label.
 */
public final class UploadDatePickerListener implements View.OnClickListener {
   public final UploadContractSubFolderActivity activity;
   public final AtomicInteger yearHolder;
   public final AtomicInteger monthHolder;
   public final AtomicInteger dayHolder;
   public final TextView startLabel;
   public final TextView endLabel;
   public final TextView dateLabel;
   public final AtomicInteger flagHolder;
   public final AtomicInteger counterHolder;
   public final AtomicInteger requestHolder;

   public UploadDatePickerListener(UploadContractSubFolderActivity activity, AtomicInteger yearHolder, AtomicInteger monthHolder, AtomicInteger dayHolder, TextView startLabel, TextView endLabel, TextView dateLabel, AtomicInteger flagHolder, AtomicInteger counterHolder, AtomicInteger requestHolder) {
      this.activity = activity;
      this.yearHolder = yearHolder;
      this.monthHolder = monthHolder;
      this.dayHolder = dayHolder;
      this.startLabel = startLabel;
      this.endLabel = endLabel;
      this.dateLabel = dateLabel;
      this.flagHolder = flagHolder;
      this.counterHolder = counterHolder;
      this.requestHolder = requestHolder;
   }

   @Override
   public final void onClick(View view) {
      activity.session.disableClickTemporarily(view);

      try {
         // The picker opens on activity.calendar's date, not on the holders' values.
         // Calendar.MONTH is zero-based, as DatePickerDialog expects.
         DatePickerDialog dialog = new DatePickerDialog(activity, new UploadDateResetListener(activity, yearHolder, monthHolder, dayHolder, startLabel, endLabel, dateLabel, flagHolder, counterHolder, requestHolder), activity.calendar.get(Calendar.YEAR), activity.calendar.get(Calendar.MONTH), activity.calendar.get(Calendar.DAY_OF_MONTH));
         DatePicker picker = dialog.getDatePicker();
         // Days before today cannot be chosen. The one-second margin keeps the current moment
         // above the minimum.
         picker.setMinDate(System.currentTimeMillis() - 1000L);
         dialog.show();
      } catch (org.joda.time.IllegalFieldValueException ex) {
         ex.printStackTrace();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
