/*
 * Receives the page count reported by the PDF viewer dialog and stores it on the BSign dashboard.
 */
package app.ui.listeners2;

import com.welnolia.banjiapp.ui.dashboard.fragments.BSignDashboardFragment;
import app.files.dialog.PdfViewerDialog;

public final class BSignPageCountListener implements PdfViewerDialog.PageCountCallback {
	public final BSignDashboardFragment fragment;
	
	public BSignPageCountListener(BSignDashboardFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onPageCount(int count) {
		// The count is kept as its decimal text, for example 3 becomes "3".
		fragment.pdfFlag = "" + count;
	}
}
