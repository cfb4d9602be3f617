/*
 * Dismisses the version sheet, animates the tapped view and shares the current selection in QR
 * mode through shareSelected(true).
 */
package app.files.dialog;

import android.view.View;

public final class FileShareQrListener implements View.OnClickListener {
    public final FileVersionsSheet sheet;

    public FileShareQrListener(FileVersionsSheet fileVersionsSheet) {
        sheet = fileVersionsSheet;
    }

    @Override
    public final void onClick(View view) {
        sheet.dismiss();
        sheet.session.bounceViewStrong(view);
        sheet.shareSelected(true);
    }
}
