package app.archive.folder.actions;

import android.view.View;
import android.widget.ImageView;

import com.welnolia.banjiapp.ui.archive.ArchiveFolderDetailActivity;

import app.helpers.TextHelpers;

/**
 * Click handler that briefly disables the clicked view, then posts RecordAudioRunnable 300 ms
 * later on the handler returned by the helper.
 */
public final class DelayedRecordAudioListener implements View.OnClickListener {
    public final ArchiveFolderDetailActivity activity;
    public final ImageView image;

    public DelayedRecordAudioListener(ArchiveFolderDetailActivity archiveFolderDetailActivity, ImageView imageView) {
        this.activity = archiveFolderDetailActivity;
        this.image = imageView;
    }

    @Override
    public final void onClick(View view) {
        activity.preferences.disableClickTemporarily(view);
        // The 300 ms delay lets the helper's change to the view happen before the runnable acts on
        // the image.
        TextHelpers.showViewAndNewHandler(activity.preferences, view).postDelayed(new RecordAudioRunnable(activity, image), 300);
    }
}
