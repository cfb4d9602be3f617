/*
 * Close-button listener for a bottom sheet on the archive screen.
 */
package app.ui.listeners2;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class CloseBottomSheetListener implements View.OnClickListener {
	public final ArchiveDashboardFragment presenter;
	public final BottomSheetDialog dialog;
	
	public CloseBottomSheetListener(ArchiveDashboardFragment presenter, BottomSheetDialog dialog) {
		this.presenter = presenter;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		// Disables the tapped view briefly before dismissing, which guards against a rapid second
		// tap acting on the closed sheet.
		presenter.session.disableClickTemporarily(view);
		dialog.dismiss();
	}
	
}
