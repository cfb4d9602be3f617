/*
 * Click listener that only dismisses the given rename dialog, with no other side effect on cancel.
 */
package app.ui.listeners2;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class ArchiveRenameDialogCancelListener implements View.OnClickListener {
	public final AlertDialog dialog;
	
	public ArchiveRenameDialogCancelListener(AlertDialog dialog) { this.dialog = dialog; }
	
	@Override
	public final void onClick(View view) {
		dialog.dismiss();
	}
	
}
