package app.share.dialog;

import android.content.DialogInterface;

/**
 * Singleton dialog click listener that dismisses a dialog when a button is clicked.
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {
    /**
     * Shared instance of the DismissDialogListener.
     */
    public static final DismissDialogListener DISMISS_LISTENER = new DismissDialogListener();

    /**
     * Handles dialog button click events by dismissing the associated dialog.
     * 
     * @param dialog The dialog that received the click
     * @param which The button that was clicked (e.g. DialogInterface.BUTTON1)
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Dismisses for any button. The shared instance holds no state, so one DISMISS_LISTENER
        // serves every dialog.
        dialog.dismiss();
    }

}
