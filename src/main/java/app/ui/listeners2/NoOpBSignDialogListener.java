/*
 * Shared stateless dialog listener whose click does nothing. It can serve any button that should
 * have no extra effect.
 */
package app.ui.listeners2;

import android.content.DialogInterface;

public final class NoOpBSignDialogListener implements DialogInterface.OnClickListener {
	public static final NoOpBSignDialogListener INSTANCE = new NoOpBSignDialogListener();
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
