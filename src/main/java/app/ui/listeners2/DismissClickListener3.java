package app.ui.listeners2;

import android.content.DialogInterface;

public final class DismissClickListener3 implements DialogInterface.OnClickListener {
    /**
     * This class holds no state, so one shared INSTANCE serves every dialog.
     */
    public static final DismissClickListener3 INSTANCE = new DismissClickListener3();
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int requestCode = ArchiveDashboardFragment.DEFAULT_REQUEST_CODE;
        dialog.dismiss();
    }
}
