/*
 * Handles a tap by throttling the view, then schedules PickDocumentRunnable for the activity and
 * image view 300 ms later on the Handler that TextHelpers.showViewAndNewHandler returns.
 */
package app.archive.folder.actions;

import android.view.View;
import android.widget.ImageView;

import app.helpers.TextHelpers;

import com.welnolia.banjiapp.ui.archive.ArchiveFolderDetailActivity;

// Click: feedback, then posts a delayed image click
public final class DelayedPickDocumentListener implements android.view.View.OnClickListener {
    private final ArchiveFolderDetailActivity activity;
    private final ImageView imageView;

    public DelayedPickDocumentListener(ArchiveFolderDetailActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public final void onClick(View view) {
        activity.preferences.disableClickTemporarily(view);
        // postDelayed is called on the returned Handler, so the runnable runs on that handler's
        // thread 300 ms later rather than during this click.
        TextHelpers.showViewAndNewHandler(activity.preferences, view)
                .postDelayed(new PickDocumentRunnable(activity, imageView), 300L);
    }
}
