/*
 * Receives the page count from PdfViewerDialog and stores it on AddNewVersionActivity as the
 * string pdfFlag, so a 12-page file sets "12"; a later callback overwrites an earlier value.
 */
package app.ui.listeners;

import com.welnolia.banjiapp.ui.AddNewVersionActivity;

import java.util.Objects;

import app.files.dialog.PdfViewerDialog;

public final class VersionIndexListener implements PdfViewerDialog.PageCountCallback {
    public final AddNewVersionActivity activity;

    @Override // app.files.dialog.PdfViewerDialog.PageCountCallback
    public final void onPageCount(int pageCount) {
        Objects.requireNonNull(activity);
        activity.pdfFlag = "" + pageCount;
    }

    public VersionIndexListener(AddNewVersionActivity addNewVersionActivity) {
        this.activity = addNewVersionActivity;
    }
}
