/*
 * Click handler that bounces the tapped view through the session helper, then clears the owning
 * sheet's selection, leaving the sheet open.
 */
package app.files.dialog;

import android.view.View;

public final class ClickDelegateListener implements View.OnClickListener {

    public final FileVersionsSheet owner;

    public ClickDelegateListener(FileVersionsSheet owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View traceSheetSwitch) {
        FileVersionsSheet sheet = owner;
        sheet.session.bounceViewStrong(traceSheetSwitch);
        sheet.clearSelection();
    }
}
