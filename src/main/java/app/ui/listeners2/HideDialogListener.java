package app.ui.listeners2;

import android.view.View;

import app.helpers2.AppUtils;

/**
 * Throttles and animates the tapped view, then dismisses the archive fragment's file picker sheet.
 */
public final class HideDialogListener implements View.OnClickListener {

    public final ArchiveDashboardFragment owner;

    @Override
    public final void onClick(View v) {
        AppUtils session = owner.session;
        session.disableClickTemporarily(v);
        session.bounceViewStrong(v);
        owner.filePickerSheet.dismiss();
    }

    public HideDialogListener(ArchiveDashboardFragment owner) {
        this.owner = owner;
    }
}
