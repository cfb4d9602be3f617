package app.ui.listeners2;

import android.app.Activity;
import m.e.a.i.c0.transfer.ProgressRequestBody;

public final class ArchiveUploadProgressListener implements ProgressRequestBody.ProgressCallback {
    public final ArchiveDashboardFragment owner;

    public ArchiveUploadProgressListener(ArchiveDashboardFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onProgress(final long uploaded, final long total) {
        ArchiveDashboardFragment fragment = owner;
        // ArchiveUploadProgressUpdater is posted with runOnUiThread, so views change on the main thread
        // whichever thread reports progress.
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new ArchiveUploadProgressUpdater(fragment, uploaded, total));
    }
}
