/*
 * Opens a date picker for a contract date, but only once a year has already been set. The chosen
 * date goes to ContractDateSetListener together with every holder and view, so that listener can
 * update them. The picker starts at the activity's calendar date and cannot go earlier than today.
 */
package app.contract.listeners;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.welnolia.banjiapp.ui.contract.UploadContractSubFolderActivity;

import app.network.ApiClient;

import app.helpers.TextHelpers;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicInteger;

public final class ContractDatePickerListener implements View.OnClickListener {
   public final UploadContractSubFolderActivity activity;
   public final AtomicInteger yearHolder;
   public final AtomicInteger monthHolder;
   public final AtomicInteger dayHolder;
   public final TextView startLabel;
   public final AtomicInteger endLabel;
   public final AtomicInteger dateLabel;
   public final AtomicInteger flagHolder;
   public final TextView dateView;

   public ContractDatePickerListener(UploadContractSubFolderActivity activity, AtomicInteger yearHolder, AtomicInteger monthHolder, AtomicInteger dayHolder, TextView startLabel, AtomicInteger endLabel, AtomicInteger dateLabel, AtomicInteger flagHolder, TextView dateView) {
      this.activity = activity;
      this.yearHolder = yearHolder;
      this.monthHolder = monthHolder;
      this.dayHolder = dayHolder;
      this.startLabel = startLabel;
      this.endLabel = endLabel;
      this.dateLabel = dateLabel;
      this.flagHolder = flagHolder;
      this.dateView = dateView;
   }

   @Override
   public final void onClick(View view) {
      activity.session.disableClickTemporarily(view);
      // A year of zero in yearHolder means no earlier date is set yet, so the user gets a
      // date-required message instead of a picker.
      if (yearHolder.get() == 0) {
         activity.showMessageDialog("", TextHelpers.newBuilderWith("").append(ApiClient.getStrings(activity.session).getDateRequired()).toString());
      } else {
         try {
            // Calendar.MONTH is zero-based, which is what DatePickerDialog expects, so no month
            // adjustment is needed.
            DatePickerDialog dialog = new DatePickerDialog(activity, new ContractDateSetListener(activity, yearHolder, monthHolder, dayHolder, startLabel, endLabel, dateLabel, flagHolder, dateView), activity.calendar.get(Calendar.YEAR), activity.calendar.get(Calendar.MONTH), activity.calendar.get(Calendar.DAY_OF_MONTH));
            DatePicker picker = dialog.getDatePicker();
            // Subtracting one second from now keeps today selectable while excluding earlier days.
            picker.setMinDate(System.currentTimeMillis() - 1000L);
            dialog.show();
         } catch (org.joda.time.IllegalFieldValueException ex) {
            ex.printStackTrace();
         } catch (Exception e) {
            e.printStackTrace();
         }

      }
   }
}
