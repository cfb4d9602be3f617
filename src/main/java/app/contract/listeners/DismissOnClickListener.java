/*
 * Closes a bottom sheet on the shared-with-me screen after blocking repeat taps on the clicked
 * view.
 */
package app.contract.listeners;

import android.view.View;

import com.welnolia.banjiapp.ui.contract.ContractSharedWithMeActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DismissOnClickListener implements View.OnClickListener {
    public final ContractSharedWithMeActivity activity;
    public final BottomSheetDialog dialog;

    public DismissOnClickListener(final ContractSharedWithMeActivity activity, final BottomSheetDialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Throttling comes first, so a quick double tap cannot reach dismiss on a sheet that is
        // already closing.
        activity.session.disableClickTemporarily(view);
        dialog.dismiss();
    }
}
