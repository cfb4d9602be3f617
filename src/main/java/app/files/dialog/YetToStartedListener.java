/*
 * Switch listener that writes the yet-to-started state into slot 6 of a shared list as a one-entry
 * map.
 */
package app.files.dialog;

import android.widget.CompoundButton;

import java.util.ArrayList;
import java.util.HashMap;

public final class YetToStartedListener implements CompoundButton.OnCheckedChangeListener {
    public final ArrayList items;

    public YetToStartedListener(ArrayList items) {
        this.items = items;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // An empty list is left untouched; otherwise set(6) needs at least seven entries or it
        // throws.
        if (!items.isEmpty()) {
            HashMap data = new HashMap();
            // Checked stores "yet-to-started" and unchecked stores "NO" under the same key.
            data.put("yet-to-started", isChecked ? "yet-to-started" : "NO");
            items.set(6, data);
        }
    }
}
