/*
 * Replaces the sixth entry of a shared filter list whenever a toggle changes. The new entry maps
 * "expired" to "expired" when checked and to "NO" when unchecked.
 */
package app.files.dialog;

import android.widget.CompoundButton;

import java.util.ArrayList;
import java.util.HashMap;

public final class ExpiredCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ArrayList filters;

    public ExpiredCheckListener(ArrayList filters) {
        this.filters = filters;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!filters.isEmpty()) {
            HashMap entry = new HashMap();
            String value = "expired";
            if (!isChecked) {
                value = "NO";
            }
            entry.put("expired", value);
            // set(5) needs at least six entries. A non-empty list that is shorter makes set throw
            // IndexOutOfBoundsException.
            filters.set(5, entry);
        }
    }
}
