/*
 * Receives the page count reported by the PDF viewer dialog and stores it in the fragment's
 * documentType as a decimal string, so 12 becomes "12".
 */
package app.ui.listeners2;

import app.files.dialog.PdfViewerDialog;

public final class FavoritesPageCountListener implements PdfViewerDialog.PageCountCallback {
    public final FavoritesFragment owner;
    public FavoritesPageCountListener(FavoritesFragment fragment) {
        owner = fragment;
    }
    @Override
    public final void onPageCount(int pageCount) {
        owner.documentType = "" + pageCount;
    }
}
