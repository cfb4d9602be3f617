package app.ui.listeners2;

import android.content.DialogInterface;

public final class NewVersionAlertDismissListener implements android.content.DialogInterface.OnClickListener {
    /**
     * Has no state, so this one shared instance serves every dialog.
     */
    public static final NewVersionAlertDismissListener INSTANCE = new NewVersionAlertDismissListener();

    /**
     * @param dialog The dialog that received the click.
     * @param which  The button that was clicked (e.g.
     *               {@link DialogInterface#BUTTON1}) or the position
     *               of the item clicked.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // "which" is ignored; any button or item simply closes the dialog.
        dialog.dismiss();
    }
}
