package app.ui.listeners2;

import android.content.DialogInterface;

/**
 * Shared stateless listener that only dismisses the dialog.
 */
public final class DismissOnlyListener2 implements DialogInterface.OnClickListener {
	public static final DismissOnlyListener2 INSTANCE = new DismissOnlyListener2();
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		int none = FavoritesFragment.NONE;
		dialog.dismiss();
	}
}
