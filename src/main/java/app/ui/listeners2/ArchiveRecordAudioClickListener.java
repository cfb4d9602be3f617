/*
 * Handles a click by guarding the tapped view, then posting a RecordAudioPermissionTask built from
 * the owning fragment and image to a handler obtained from TextHelpers.
 */
package app.ui.listeners2;

import app.helpers.TextHelpers;

import android.view.View;
import android.widget.ImageView;

public final class ArchiveRecordAudioClickListener implements View.OnClickListener {
    public final ArchiveDashboardFragment owner;
    /**
     * Not used here; passed as-is to each delayed RecordAudioPermissionTask.
     */
    public final ImageView image;
    public ArchiveRecordAudioClickListener(ArchiveDashboardFragment target, ImageView imageView) {
        owner = target;
        image = imageView;
    }
    @Override
    public final void onClick(View view) {
        owner.session.disableClickTemporarily(view);
        // RecordAudioPermissionTask runs 300 ms after the click, with the repeat-tap guard already
        // set.
        TextHelpers.showViewAndNewHandler(owner.session, view).postDelayed(new RecordAudioPermissionTask(owner, image), 300L);
    }
}
