/*
 * Records the page count that a PDF viewer reports in the activity's pdfFlag field.
 */
package app.archive.folder.actions;

import com.welnolia.banjiapp.ui.archive.ArchiveFolderDetailActivity;

import java.util.Objects;

import app.files.dialog.PdfViewerDialog;

// Stores the reported page count in pdfFlag
public final class PageCountUpdater implements PdfViewerDialog.PageCountCallback {
    private final ArchiveFolderDetailActivity activity;

    public PageCountUpdater(ArchiveFolderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageCount(int pages) {
        Objects.requireNonNull(activity);
        // Concatenating with an empty string stores the count as decimal text, so 12 pages become
        // "12".
        activity.pdfFlag = "" + pages;
    }
}
