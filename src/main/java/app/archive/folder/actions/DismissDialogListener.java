package app.archive.folder.actions;

import android.view.View;

import j.b.c.h_2;
import j.b.c.q_2;

/**
 * Dismisses the given dialog
 */
public final class DismissDialogListener implements View.OnClickListener
{
    public final h_2 dialog;

    public DismissDialogListener(final h_2 dialog)
    {
        this.dialog = dialog;
    }

    /**
     * Each click dismisses the dialog passed to the constructor; the clicked view is unused.
     */
    @Override
    public final void onClick(final View view)
    {
        q_2 appDialog = dialog;
        appDialog.dismiss();
    }
}
