/*
 * Turns a checkbox change into one filter entry in a shared list. Checking writes
 * "waiting-for-others" under the key "waiting" and unchecking writes "NO", while an empty list is
 * left untouched.
 */
package app.files.dialog;

import android.widget.CompoundButton;

import java.util.ArrayList;
import java.util.HashMap;

public final class WaitingFilterListener implements CompoundButton.OnCheckedChangeListener {

    public final ArrayList waitingList;

    public WaitingFilterListener(ArrayList list) {
        this.waitingList = list;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (!this.waitingList.isEmpty()) {
            HashMap entry = new HashMap();
            entry.put("waiting", isChecked ? "waiting-for-others" : "NO");
            // Replaces slot 1, so the list must hold at least two elements or set throws.
            this.waitingList.set(1, entry);
        }
    }
}
