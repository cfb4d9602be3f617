/*
 * Click handler that dismisses the versions sheet and plays the session's bounce animation on the
 * tapped view. It then calls shareSelected(false) on the sheet.
 */
package app.files.dialog;

import android.view.View;

public final class CancelRefreshListener implements View.OnClickListener {

    public final FileVersionsSheet owner;

    public CancelRefreshListener(FileVersionsSheet owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View traceSheetSwitch) {
        FileVersionsSheet sheet = owner;
        sheet.dismiss();
        sheet.session.bounceViewStrong(traceSheetSwitch);
        sheet.shareSelected(false);
    }
}
