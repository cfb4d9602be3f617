package app.ui.listeners2;

import android.content.DialogInterface;

import com.welnolia.banjiapp.ui.dashboard.fragments.BSignDashboardFragment;

/**
 * Shared stateless listener: any button simply dismisses the dialog.
 */
public final class DismissBSignDialogListener implements DialogInterface.OnClickListener {
    public static final DismissBSignDialogListener INSTANCE = new DismissBSignDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int result = BSignDashboardFragment.DEFAULT_INDEX;
        dialog.dismiss();
    }
}
