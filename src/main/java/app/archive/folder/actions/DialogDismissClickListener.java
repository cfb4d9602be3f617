/*
 * View click handler that dismisses the dialog it was built with, whatever view was tapped.
 */
package app.archive.folder.actions;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener
{
    public final Dialog dialog;

    public DialogDismissClickListener(final Dialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view)
    {
        // The view argument is unused; only the stored dialog is closed.
        Dialog alert = dialog;
        alert.dismiss();
    }
}
