/*
 * Click handler that only dismisses the owning versions sheet; the clicked view is ignored.
 */
package app.files.dialog;

import android.view.View;

public final class DismissListener implements View.OnClickListener {

    public final FileVersionsSheet owner;

    public DismissListener(FileVersionsSheet owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View traceSheetSwitch) {
        owner.dismiss();
    }
}
