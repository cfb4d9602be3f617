/*
 * Closes the owning versions sheet, then reports an "add" share option to the sheet's listener.
 * That listener must be a ShareOptionListener, or the cast throws.
 */
package app.files.dialog;

import android.view.View;

import app.details.listeners.ShareOptionListener;

public final class AddClickListener implements View.OnClickListener {

    public final FileVersionsSheet owner;

    public AddClickListener(FileVersionsSheet owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View clickedView) {
        FileVersionsSheet sheet = owner;
        sheet.dismiss();
        ((ShareOptionListener) sheet.listener).onShareOption("add", "", false, "", 1);
    }
}
