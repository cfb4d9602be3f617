package app.ui.listeners2;

import android.content.DialogInterface;

public final class HomeExpiryDialogCancelListener implements android.content.DialogInterface.OnClickListener {
    /**
     * Has no state, so one shared instance is enough.
     */
    public final static HomeExpiryDialogCancelListener INSTANCE = new HomeExpiryDialogCancelListener();

    /**
     * @param dialog The dialog that received the click.
     * @param which  The button that was clicked (e.g.
     *               {@link DialogInterface#BUTTON1}) or the position
     *               of the item clicked.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Closes the dialog whichever button or item was chosen.
        dialog.dismiss();
    }
}
