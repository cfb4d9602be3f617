/*
 * One shared, eagerly created instance closes whichever dialog calls it.
 */
package app.ui.listeners2;

import android.content.DialogInterface;

/**
 * Shared stateless listener that only dismisses the dialog.
 */
public final class DismissFavoritesCategoryPickerListener implements DialogInterface.OnClickListener {
	public static final DismissFavoritesCategoryPickerListener INSTANCE = new DismissFavoritesCategoryPickerListener();
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The button index is ignored, so every button behaves the same.
		dialog.dismiss();
	}
}
