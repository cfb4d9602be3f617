/*
 * View click handler bound to one AlertDialog, closing it regardless of which view was tapped.
 */
package app.archive.folder.actions;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

/**
 * Dismisses the given dialog
 */
public final class DismissDialogListener implements View.OnClickListener
{
    public final AlertDialog dialog;

    public DismissDialogListener(final AlertDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view)
    {
        // AlertDialog extends AppCompatDialog, so this is the same dialog and the same dismiss
        // call.
        AppCompatDialog appDialog = dialog;
        appDialog.dismiss();
    }
}
