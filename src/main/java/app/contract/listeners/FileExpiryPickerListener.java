package app.contract.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.welnolia.banjiapp.ui.contract.ContractFileDetailsActivity;

import app.helpers.TextHelpers;

public final class FileExpiryPickerListener implements View.OnClickListener {
   public final ContractFileDetailsActivity activity;
   public final Dialog dialog;
   public final NumberPicker picker;
   public final TextView valueView;
   public final String[] values;

   public FileExpiryPickerListener(ContractFileDetailsActivity activity, Dialog dialog, NumberPicker picker, TextView valueView, String[] values) {
      this.activity = activity;
      this.dialog = dialog;
      this.picker = picker;
      this.valueView = valueView;
      this.values = values;
   }

   @Override
   public final void onClick(View v) {
      dialog.dismiss();
      if (picker.isEnabled()) {
         StringBuilder builder = new StringBuilder();
         values[0] = TextHelpers.appendPickerValueToView(activity.sessionManager, builder, ": ", picker, valueView);
      } else {
         StringBuilder builder = new StringBuilder();
         TextHelpers.appendResourceToView(activity.sessionManager, builder, ": Unlimited", valueView);
         values[0] = "unlimited";
      }

   }
}
