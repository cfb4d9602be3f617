package app.ui.listeners2;

import android.content.DialogInterface;

import com.welnolia.banjiapp.ui.dashboard.fragments.BSignDashboardFragment;

/**
 * Shared stateless listener that does nothing itself. Any closing comes from the dialog's own
 * button handling.
 */
public final class NoOpBSignDialogListener implements DialogInterface.OnClickListener {
	public static final NoOpBSignDialogListener INSTANCE = new NoOpBSignDialogListener();
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		int defaultIndex = BSignDashboardFragment.DEFAULT_INDEX;
	}
}
