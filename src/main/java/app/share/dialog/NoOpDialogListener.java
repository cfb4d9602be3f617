package app.share.dialog;

import android.content.DialogInterface;

/**
 * Singleton dialog click listener that performs no action.
 */
public final class NoOpDialogListener implements DialogInterface.OnClickListener {
    /**
     * Shared instance of the NoOpDialogListener.
     */
    public static final NoOpDialogListener NO_OP_LISTENER = new NoOpDialogListener();


    /**
     * Performs no action.
     * 
     * @param dialog The dialog that received the click
     * @param which The button that was clicked (e.g. DialogInterface.BUTTON1)
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }

}
