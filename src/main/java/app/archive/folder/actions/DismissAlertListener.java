/*
 * Dialog button handler that dismisses whichever dialog raised the click, ignoring the button id.
 */
package app.archive.folder.actions;

import android.content.DialogInterface;

public final class DismissAlertListener implements DialogInterface.OnClickListener
{
    /**
     * Stateless, so one shared instance serves every dialog.
     */
    public static final DismissAlertListener INSTANCE = new DismissAlertListener();

    @Override
    public final void onClick(final DialogInterface alert, final int id)
    {
        alert.dismiss();
    }
}
