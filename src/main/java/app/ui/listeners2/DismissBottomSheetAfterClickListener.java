package app.ui.listeners2;

import android.view.View;

import com.welnolia.banjiapp.ui.dashboard.fragments.ActionHolder;

/**
 * Dismisses the fragment's filePickerDialog, not a dialog passed in.
 */
public final class DismissBottomSheetAfterClickListener implements View.OnClickListener {

    public final ActionHolder fragmentRef;

    public DismissBottomSheetAfterClickListener(ActionHolder fragmentRef) {
        this.fragmentRef = fragmentRef;
    }

    @Override public final void onClick(View buttonView) {
        final ActionHolder fragment = fragmentRef;
        fragment.fragment.sessionHelper.disableClickTemporarily(buttonView);
        fragment.fragment.sessionHelper.bounceViewStrong(buttonView);
        // The dialog is read from the fragment at click time.
        fragment.fragment.filePickerDialog.dismiss();
    }
}
