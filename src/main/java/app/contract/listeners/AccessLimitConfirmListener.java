/*
 * Handles the confirm button of an access-limit dialog. It dismisses the dialog, writes the picked
 * limit or an unlimited label into a text view, and stores the result in the first slot of a
 * one-element array that it shares with the caller, who reads it later.
 */
package app.contract.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.welnolia.banjiapp.ui.contract.UploadContractSubFolderActivity;

import app.helpers.TextHelpers;

/**
 * Closes the access-limit dialog and writes the result to valueView. values[0] carries the chosen value
 * back to the caller.
 */
public final class AccessLimitConfirmListener implements View.OnClickListener {
   public final UploadContractSubFolderActivity activity;
   public final Dialog dialog;
   public final NumberPicker picker;
   public final TextView valueView;
   /**
    * values is shared by reference and only index 0 is written, so the caller must pass an array
    * with at least one element.
    */
   public final String[] values;

   public AccessLimitConfirmListener(UploadContractSubFolderActivity activity, Dialog dialog, NumberPicker picker, TextView valueView, String[] values) {
      this.activity = activity;
      this.dialog = dialog;
      this.picker = picker;
      this.valueView = valueView;
      this.values = values;
   }

   @Override
   public final void onClick(View v) {
      dialog.dismiss();
      // A disabled picker stands for no limit. The enabled case stores the string returned by
      // appendPickerValueToView, while the disabled case stores the fixed "unlimited" whatever
      // label is shown.
      if (picker.isEnabled()) {
         StringBuilder builder = new StringBuilder();
         values[0] = TextHelpers.appendPickerValueToView(activity.session, builder, ": ", picker, valueView);
      } else {
         StringBuilder builder = new StringBuilder();
         TextHelpers.appendResourceToView(activity.session, builder, ": Unlimited", valueView);
         values[0] = "unlimited";
      }

   }
}
