package app.ui.listeners2;

import android.view.View;

import com.welnolia.banjiapp.ui.dashboard.fragments.BSignDashboardFragment;

public final class SheetOptionClickListener2 implements View.OnClickListener {
    public final BSignDashboardFragment.PermissionHandler holder;

    public SheetOptionClickListener2(BSignDashboardFragment.PermissionHandler holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        BSignDashboardFragment.PermissionHandler viewHolder = holder;
        // Repeat taps are blocked and the view bounces. The file picker dialog is closed before
        // the add-archived-folder dialog is shown.
        viewHolder.fragment.sessionHelper.disableClickTemporarily(v);
        viewHolder.fragment.sessionHelper.bounceViewStrong(v);
        viewHolder.fragment.filePickerDialog.dismiss();
        viewHolder.fragment.showAddArchivedFolderDialog();
    }
}
