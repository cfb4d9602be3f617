package app.ui.listeners2;

import android.content.DialogInterface;

/**
 * Shared stateless listener that only dismisses the dialog.
 */
public final class NoOpDismissListener2 implements DialogInterface.OnClickListener {
	public static final NoOpDismissListener2 INSTANCE = new NoOpDismissListener2();
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		int noOffset = MyFolderFragment.NO_OFFSET;
		dialog.dismiss();
	}
}
