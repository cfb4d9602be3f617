/*
 * Runs once the pdf has loaded on the add-user screen and schedules follow-up work on delayed
 * handlers. A page switch runs after 10 ms, refreshes after 400 ms and hiding the progress after
 * 2000 ms, so the page jump happens before the refreshes.
 */
package app.contract.listeners;

import android.os.Handler;
import android.view.View;

import com.welnolia.banjiapp.ui.contract.ContractAddUserActivity;

public final class SignaturePageChangeListener implements com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener {
    public final ContractAddUserActivity activity;

    public SignaturePageChangeListener(ContractAddUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void loadComplete(int page) {
        (new Handler()).postDelayed(new AddUserHideProgressRunnable(activity), 2000L);
        // Page navigation and the extra refresh appear only when signer profiles already exist.
        if (!activity.profiles.isEmpty()) {
            activity.pageNavigation.setVisibility(View.VISIBLE);
            (new Handler()).postDelayed(new AddUserRefreshRunnable(activity), 400L);
        }

        (new Handler()).postDelayed(new AddUserRefreshTask(activity), 400L);
        (new Handler()).postDelayed(new PageSwitchRunnable(activity), 10L);
    }

}
