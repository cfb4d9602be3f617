/*
 * Replaces the fourth entry of a shared filter list whenever a toggle changes. The new entry maps
 * "running" to "running" when checked and to "NO" when unchecked.
 */
package app.files.dialog;

import android.widget.CompoundButton;

import java.util.ArrayList;
import java.util.HashMap;

public final class RunningCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ArrayList filters;

    public RunningCheckListener(ArrayList filters) {
        this.filters = filters;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!filters.isEmpty()) {
            HashMap entry = new HashMap();
            String value = "running";
            if (!isChecked) {
                value = "NO";
            }
            entry.put("running", value);
            // set(3) needs at least four entries. A non-empty list that is shorter makes set throw
            // IndexOutOfBoundsException.
            filters.set(3, entry);
        }
    }
}
