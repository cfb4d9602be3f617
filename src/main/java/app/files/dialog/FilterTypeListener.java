/*
 * Maps the checked radio button onto the host dialog's filterType string: "all", "folder" or
 * "file".
 */
package app.files.dialog;

import android.widget.RadioGroup;

import com.welnolia.banjiapp.R;

import java.util.Objects;

public final class FilterTypeListener implements RadioGroup.OnCheckedChangeListener {

    public final SortFilterDialog host;

    public FilterTypeListener(SortFilterDialog dialog) {
        this.host = dialog;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Throws before any id is compared if the listener was built without a dialog.
        Objects.requireNonNull(host);
        if (checkedId == R.id.filterAll) {
            host.filterType = "all";
        } else if (checkedId == R.id.filterFolders) {
            host.filterType = "folder";
        } else if (checkedId == R.id.filterFiles) {
            host.filterType = "file";
        }
    }
}
