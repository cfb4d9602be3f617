/*
 * Turns the selected sort radio button into a JSON sort query on the host dialog. It writes a
 * field and direction into a shared map and serializes the whole map with Gson.
 */
package app.files.dialog;

import android.widget.RadioGroup;

import com.welnolia.banjiapp.R;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Objects;

public final class SortOrderListener implements RadioGroup.OnCheckedChangeListener {

    public final SortFilterDialog host;
    /**
     * The same map lives across selections. Choosing name ascending yields {"name":"asc"}, and
     * then choosing name descending overwrites that key.
     */
    public final HashMap params;

    public SortOrderListener(SortFilterDialog dialog, HashMap hashMap) {
        this.host = dialog;
        this.params = hashMap;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        Objects.requireNonNull(host);
        // Different fields add separate keys. Name ascending followed by size descending
        // serializes both entries.
        if (checkedId == R.id.sortByNameAsc) {
            params.put("name", "asc");
            host.sortQuery = new Gson().toJson(params);
        } else if (checkedId == R.id.sortByNameDec) {
            params.put("name", "desc");
            host.sortQuery = new Gson().toJson(params);
        } else if (checkedId == R.id.sortBySizeAsc) {
            params.put("size", "asc");
            host.sortQuery = new Gson().toJson(params);
        } else if (checkedId == R.id.sortBySizeDec) {
            params.put("size", "desc");
            host.sortQuery = new Gson().toJson(params);
        } else if (checkedId == R.id.sortByModifiedAsc) {
            params.put("date", "asc");
            host.sortQuery = new Gson().toJson(params);
        } else if (checkedId == R.id.sortByModifiedDsc) {
            params.put("date", "desc");
            // Unrecognised ids leave both the map and sortQuery unchanged.
            host.sortQuery = new Gson().toJson(params);
        }
    }
}
