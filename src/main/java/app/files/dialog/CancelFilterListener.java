/*
 * Turns a checkbox change into one filter entry in a shared list. Checking writes "cancel" under
 * the key "cancelled" and unchecking writes "NO", while an empty list is left untouched.
 */
package app.files.dialog;

import android.widget.CompoundButton;

import java.util.ArrayList;
import java.util.HashMap;

public final class CancelFilterListener implements CompoundButton.OnCheckedChangeListener {

    public final ArrayList statusList;

    public CancelFilterListener(ArrayList list) {
        this.statusList = list;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (!this.statusList.isEmpty()) {
            HashMap entry = new HashMap();
            entry.put("cancelled", isChecked ? "cancel" : "NO");
            // The entry replaces slot 4 rather than being added, so repeated toggles keep one
            // entry. The list needs at least five elements, or set throws.
            this.statusList.set(4, entry);
        }
    }
}
