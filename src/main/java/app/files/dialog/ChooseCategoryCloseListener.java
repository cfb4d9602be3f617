/*
 * Close-button handler for ChooseCategoryDialog: it briefly blocks more clicks on the pressed view
 * through the dialog's AppUtils, then dismisses the dialog.
 */
package app.files.dialog;

import android.view.View;

public final class ChooseCategoryCloseListener implements View.OnClickListener {
    public final ChooseCategoryDialog dialog;

    public ChooseCategoryCloseListener(ChooseCategoryDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.appUtils.disableClickTemporarily(view);
        dialog.dismiss();
    }
}
