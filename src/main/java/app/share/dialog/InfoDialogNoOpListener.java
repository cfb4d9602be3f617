/*
 * Stateless shared listener whose click does nothing. The dialog's own button behaviour is the
 * only effect.
 */
package app.share.dialog;

import android.content.DialogInterface;

public final class InfoDialogNoOpListener implements DialogInterface.OnClickListener {
	public static final InfoDialogNoOpListener INSTANCE = new InfoDialogNoOpListener();

	@Override
	public final void onClick(DialogInterface dialog, int id) {
	}
}
