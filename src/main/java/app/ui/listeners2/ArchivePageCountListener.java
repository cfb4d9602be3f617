/*
 * Receives the page count reported by the PDF viewer dialog and stores it, as decimal text, in the
 * owning fragment's pdfFlag field.
 */
package app.ui.listeners2;

import app.files.dialog.PdfViewerDialog;

public final class ArchivePageCountListener implements PdfViewerDialog.PageCountCallback {
   public final ArchiveDashboardFragment owner;

   public ArchivePageCountListener(ArchiveDashboardFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onPageCount(int count) {
      owner.pdfFlag = "" + count;
   }
}
