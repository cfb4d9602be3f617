/*
 * Stateless dialog button handler; the button id is ignored, so it fits any button of any dialog.
 */
package app.archive.folder.actions;

import android.content.DialogInterface;

/**
 * Dismisses the dialog whose button was clicked.
 */
public final class DismissDialogClickListener implements DialogInterface.OnClickListener
{
    /**
     * Shared singleton, used for example by ExpiryTimeDialogListener's negative button.
     */
    public static final DismissDialogClickListener INSTANCE = new DismissDialogClickListener();

    @Override
    public final void onClick(final DialogInterface dialog, final int id)
    {
        dialog.dismiss();
    }
}
