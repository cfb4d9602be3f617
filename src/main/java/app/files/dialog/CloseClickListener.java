/*
 * Closes the global search dialog it was built with whenever the bound view is clicked.
 */
package app.files.dialog;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {

    public final SearchDialog dialog;

    public CloseClickListener(SearchDialog searchDialog) {
        this.dialog = searchDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
