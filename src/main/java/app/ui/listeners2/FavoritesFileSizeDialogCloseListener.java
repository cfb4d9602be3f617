/*
 * Click listener whose only effect is dismissing the dialog it was constructed with.
 */
package app.ui.listeners2;

import android.app.Dialog;
import android.view.View;

public final class FavoritesFileSizeDialogCloseListener implements View.OnClickListener {
    public final Dialog dialog;

    public FavoritesFileSizeDialogCloseListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
