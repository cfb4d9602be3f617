/*
 * Disables the number picker while the toggle is checked and enables it again when unchecked.
 */
package app.files.dialog;

import android.widget.CompoundButton;
import android.widget.NumberPicker;

public final class PickerToggleListener implements CompoundButton.OnCheckedChangeListener {
   public final NumberPicker picker;

   @Override
public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      // XOR with true negates, so checked gives false.
      this.picker.setEnabled(isChecked ^ true);
   }

   public PickerToggleListener(NumberPicker picker) {
      this.picker = picker;
   }
}
