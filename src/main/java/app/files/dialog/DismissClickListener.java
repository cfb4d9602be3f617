/*
 * Dismisses the sort and filter dialog it holds whenever the bound view is clicked.
 */
package app.files.dialog;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

    public final SortFilterDialog dialog;

    public DismissClickListener(SortFilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
