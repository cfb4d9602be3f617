/*
 * Closes the activity's filePickerDialog from a view tap, after briefly disabling and bouncing the
 * tapped view.
 */
package app.archive.folder.actions;

import android.view.View;

import com.welnolia.banjiapp.ui.archive.ArchiveFolderDetailActivity;

public final class DismissFolderDialogListener implements View.OnClickListener
{
    public final ArchiveFolderDetailActivity activity;

    public DismissFolderDialogListener(final ArchiveFolderDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view)
    {
        activity.preferences.disableClickTemporarily(view);
        activity.preferences.bounceViewStrong(view);
        // The field is read at click time, so this closes whichever file picker dialog the
        // activity holds at that moment.
        activity.filePickerDialog.dismiss();
    }
}
