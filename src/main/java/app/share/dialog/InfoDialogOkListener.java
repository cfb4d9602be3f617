/*
 * Stateless shared listener that just dismisses the dialog its button belongs to. One instance
 * serves every dialog.
 */
package app.share.dialog;

import android.content.DialogInterface;

public final class InfoDialogOkListener implements DialogInterface.OnClickListener {
	public static final InfoDialogOkListener INSTANCE = new InfoDialogOkListener();

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();
	}
}
