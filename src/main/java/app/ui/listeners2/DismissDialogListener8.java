package app.ui.listeners2;

import android.content.DialogInterface;

import com.welnolia.banjiapp.ui.dashboard.fragments.BSignDashboardFragment;

/**
 * Shared stateless listener: any button simply dismisses the dialog.
 */
public final class DismissDialogListener8 implements DialogInterface.OnClickListener {
    public static final DismissDialogListener8 INSTANCE = new DismissDialogListener8();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int result = BSignDashboardFragment.DEFAULT_INDEX;
        dialog.dismiss();
    }
}
