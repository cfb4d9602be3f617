package app.share.dialog;

import android.content.DialogInterface;

public final class NoOpDialogListener2 implements DialogInterface.OnClickListener {
	/**
	 * Does nothing, and the alert dialog still closes itself after the button click.
	 */
	public static final NoOpDialogListener2 INSTANCE = new NoOpDialogListener2();

	@Override
	public final void onClick(DialogInterface dialog, int id) {
	}
}
