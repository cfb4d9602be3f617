/*
 * Receives the page count reported by PdfViewerDialog and records it on the home fragment.
 */
package app.ui.listeners2;

import app.files.dialog.PdfViewerDialog;

public final class HomePageCountListener implements PdfViewerDialog.PageCountCallback {
    public final HomeDashboardFragment owner;

    public HomePageCountListener(HomeDashboardFragment owner) {
        this.owner = owner;
    }

    /**
     * Stores the count as a decimal string, so 12 becomes "12".
     */
    @Override public final void onPageCount(int pageCount) {
        // Each call overwrites the previous value; a count of 0 stores "0".
        owner.fileAttachmentId = String.valueOf(pageCount);
    }
}
