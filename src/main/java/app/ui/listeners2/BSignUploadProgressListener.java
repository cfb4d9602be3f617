package app.ui.listeners2;

import android.app.Activity;
import com.welnolia.banjiapp.ui.dashboard.fragments.BSignDashboardFragment;
import m.e.a.i.c0.transfer.ProgressRequestBody;

public final class BSignUploadProgressListener implements ProgressRequestBody.ProgressCallback {

    public final BSignDashboardFragment fragment;

    @Override
    public final void onProgress(final long progress, final long total) {
        // Progress arrives on the thread writing the request body, so the UI update is posted
        // through runOnUiThread. Once the fragment has left its activity, progress is not shown.
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new BSignUploadProgressUpdater(fragment, progress, total));
    }

    public BSignUploadProgressListener(BSignDashboardFragment fragment) {
        this.fragment = fragment;
    }
}
