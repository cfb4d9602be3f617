package app.files.dialog;

import android.widget.RadioGroup;

import com.welnolia.banjiapp.R;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Objects;

public final class SortOrderListener implements RadioGroup.OnCheckedChangeListener {

    public final SortFilterDialog host;
    /**
     * The map is never cleared here. Picking a name order and then a size order serializes both
     * keys, while repeating a key overwrites its value.
     */
    public final HashMap params;

    public SortOrderListener(SortFilterDialog dialog, HashMap hashMap) {
        this.host = dialog;
        this.params = hashMap;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        SortFilterDialog dialog = this.host;
        HashMap hashMap = this.params;
        Objects.requireNonNull(dialog);
        // Each match re-serializes the whole map into sortQuery. An unmatched id leaves sortQuery
        // unchanged.
        if (checkedId == R.id.sortByNameAsc) {
            hashMap.put("name", "asc");
            dialog.sortQuery = new Gson().toJson(hashMap);
        } else if (checkedId == R.id.sortByNameDec) {
            hashMap.put("name", "desc");
            dialog.sortQuery = new Gson().toJson(hashMap);
        } else if (checkedId == R.id.sortBySizeAsc) {
            hashMap.put("size", "asc");
            dialog.sortQuery = new Gson().toJson(hashMap);
        } else if (checkedId == R.id.sortBySizeDec) {
            hashMap.put("size", "desc");
            dialog.sortQuery = new Gson().toJson(hashMap);
        } else if (checkedId == R.id.sortByModifiedAsc) {
            hashMap.put("date", "asc");
            dialog.sortQuery = new Gson().toJson(hashMap);
        } else if (checkedId == R.id.sortByModifiedDsc) {
            hashMap.put("date", "desc");
            dialog.sortQuery = new Gson().toJson(hashMap);
        }
    }
}
