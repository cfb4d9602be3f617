/*
 * Opens two-way authentication setup from the security screen, choosing the flow from the loaded
 * profile's isTwoAuth flag.
 */
package app.portal.handlers;

import android.view.View;

import com.welnolia.banjiapp.R;
import com.welnolia.portal.activity.SecurityInfoActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.security.account.DismissSheetListener;
import app.security.account.TwoAuthUpdater;
import app.security.account.UpdatePhoneClickListener;

public final class TwoWaySetupClickListener implements View.OnClickListener {
    private final SecurityInfoActivity activity;

    public TwoWaySetupClickListener(SecurityInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Sets the switch to the flag held in the loaded profile before any dialog opens.
        activity.twoWayAuthSwitch.setChecked(activity.profile.getData().isTwoAuth());

        TwoAuthUpdater updater = new TwoAuthUpdater(
                activity, activity.formatter, activity.token, activity, activity.profile
        );
        // Assigned before either branch runs, so the updater has it whichever dialog is shown.
        updater.firstCallback = () -> activity.onResume();

        // If the feature is already enabled, the update dialog opens directly. Otherwise an info
        // sheet comes first. Its back icon only dismisses the sheet, and its next button hands
        // over to UpdatePhoneClickListener with the updater and the sheet.
        if (activity.profile.getData().isTwoAuth()) {
            updater.showUpdateDialog();
        } else {
            BottomSheetDialog sheet = new BottomSheetDialog(updater.context, R.style.TransparentSheetDialog);
            sheet.setContentView(R.layout.layout_twoway_info_bottomsheet);

            sheet.findViewById(R.id.backImageView).setOnClickListener(
                    new DismissSheetListener(sheet));

            sheet.findViewById(R.id.buttonNext).setOnClickListener(
                    new UpdatePhoneClickListener(updater, sheet));

            sheet.show();
        }
    }
}
