package app.ui.listeners2;

import android.view.View;

import app.ui.dialog.LoadingDialog;
import app.ui.dialog.AppDialog;
import com.welnolia.banjiapp.ui.dashboard.fragments.BSignDashboardFragment;

/**
 * Closes the loading dialog on any click; it is handled through its AppDialog type.
 */
public final class DialogDismissListener3 implements View.OnClickListener {
    public DialogDismissListener3(LoadingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AppDialog dialog = this.dialog;
        int defaultIndex = BSignDashboardFragment.DEFAULT_INDEX;
        dialog.dismiss();
    }

    public final LoadingDialog dialog;
}
