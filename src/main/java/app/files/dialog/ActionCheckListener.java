/*
 * Replaces the first entry of a shared filter list whenever a toggle changes. The new entry maps
 * "action" to "action-required" when checked and to "NO" when unchecked.
 */
package app.files.dialog;

import android.widget.CompoundButton;

import java.util.ArrayList;
import java.util.HashMap;

public final class ActionCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ArrayList filters;

    public ActionCheckListener(ArrayList filters) {
        this.filters = filters;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!filters.isEmpty()) {
            HashMap entry = new HashMap();
            String value = "action-required";
            if (!isChecked) {
                value = "NO";
            }
            entry.put("action", value);
            // A non-empty list always has index 0, so this set cannot fail. An empty list is left
            // as it is.
            filters.set(0, entry);
        }
    }
}
