/*
 * Stores the page count reported by the PDF viewer dialog on the upload activity as a decimal
 * string. For example, a count of 12 becomes "12".
 */
package app.contract.listeners;

import com.welnolia.banjiapp.ui.contract.UploadContractSubFolderActivity;

import app.files.dialog.PdfViewerDialog;

import java.util.Objects;

public final class SubFolderCountListener implements PdfViewerDialog.PageCountCallback {
    public final UploadContractSubFolderActivity activity;

    @Override
    public final void onPageCount(int count) {
        Objects.requireNonNull(activity);
        activity.pageCountText = "" + count;
    }

    public SubFolderCountListener(UploadContractSubFolderActivity activity) {
        this.activity = activity;
    }
}
