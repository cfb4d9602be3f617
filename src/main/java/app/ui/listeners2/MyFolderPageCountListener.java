/*
 * Stores the page count reported by the PDF viewer on the fragment as a decimal string, so 12
 * becomes "12".
 */
package app.ui.listeners2;

import java.util.Objects;

import app.files.dialog.PdfViewerDialog;

public final class MyFolderPageCountListener implements PdfViewerDialog.PageCountCallback {
    public final MyFolderFragment fragment;

    public MyFolderPageCountListener(MyFolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageCount(int count) {
        Objects.requireNonNull(fragment);
        fragment.pendingPdfFlag = "" + count;
    }
}
