package app.share.dialog;

import android.content.DialogInterface;

public final class DismissDialogListener3 implements DialogInterface.OnClickListener {
	/**
	 * It holds no state, so one shared instance serves every dialog.
	 */
	public static final DismissDialogListener3 INSTANCE = new DismissDialogListener3();

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();
	}
}
