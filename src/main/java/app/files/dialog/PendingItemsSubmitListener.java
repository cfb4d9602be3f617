/*
 * When the filter sheet's submit is clicked, collects the chosen status values from a list of
 * maps. It passes them as a JSON array string, together with the original list, to the dialog's
 * callback and then closes the sheet.
 */
package app.files.dialog;

import android.view.View;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class PendingItemsSubmitListener implements View.OnClickListener {
    public final FilterBottomSheetDialog dialog;
    /**
     * Each element is cast to HashMap, and its status keys are tested in a fixed order.
     */
    public final ArrayList items;
    /**
     * Supplied by the caller and only appended to here, so values from earlier clicks stay in it.
     */
    public final List selected;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Objects.requireNonNull(dialog);
        // An empty list does nothing: the callback is not called and the sheet stays open.
        if (!items.isEmpty()) {
            for (int i = 0; i < items.size(); i++) {
                // The first status key present decides; entries marked "no" are skipped
                String key;
                // For example, {"waiting": "no", "pending": "yes"} picks "waiting", then skips the
                // entry because of "no"; "pending" is never looked at.
                if (((HashMap) items.get(i)).get("action") != null) {
                    key = "action";
                } else if (((HashMap) items.get(i)).get("waiting") != null) {
                    key = "waiting";
                } else if (((HashMap) items.get(i)).get("pending") != null) {
                    key = "pending";
                } else if (((HashMap) items.get(i)).get("running") != null) {
                    key = "running";
                } else if (((HashMap) items.get(i)).get("cancelled") != null) {
                    key = "cancelled";
                } else if (((HashMap) items.get(i)).get("expired") != null) {
                    key = "expired";
                } else if (((HashMap) items.get(i)).get("yet-to-started") != null) {
                    key = "yet-to-started";
                } else {
                    continue;
                }
                // The value is cast to String, and "NO" is skipped as well because the comparison
                // ignores case.
                if (((String) ((HashMap) items.get(i)).get(key)).equalsIgnoreCase("no")) {
                    continue;
                }
                // The map value is added, not the key name.
                selected.add((String) ((HashMap) items.get(i)).get(key));
            }
            // An empty selection sends "" rather than "[]"; two picks send a JSON array such as
            // ["pending","running"].
            dialog.callback.onFilterApplied(selected.isEmpty() ? "" : new Gson().toJson(selected), items);
            dialog.dismiss();
        }
    }

    public PendingItemsSubmitListener(FilterBottomSheetDialog filterBottomSheetDialog, ArrayList items, List selected) {
        this.dialog = filterBottomSheetDialog;
        this.items = items;
        this.selected = selected;
    }
}
