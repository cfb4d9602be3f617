/*
 * Click handler that opens the video picker after a short delay: it blocks further clicks on the
 * tapped view, then schedules the video picker and a programmatic click on the stored image 300 ms
 * later.
 */
package app.archive.folder.actions;

import android.view.View;
import android.widget.ImageView;

import com.welnolia.banjiapp.ui.archive.ArchiveFolderDetailActivity;
import app.helpers.TextHelpers;

public final class DelayedPickVideoListener implements View.OnClickListener
{
    /**
     * Both references are handed unchanged to PickVideoRunnable each time a click is posted.
     */
    public final ArchiveFolderDetailActivity activity;
    public final ImageView image;

    public DelayedPickVideoListener(final ArchiveFolderDetailActivity activity,
                                 final ImageView image)
    {
        this.activity = activity;
        this.image = image;
    }

    /**
     * Disables the tapped view's clicks first. It then runs PickVideoRunnable 300 ms later on the
     * handler that showViewAndNewHandler returns.
     */
    @Override
    public final void onClick(final View view)
    {
        activity.preferences.disableClickTemporarily(view);
        // A new runnable is built per click, so every post carries its own references.
        TextHelpers.showViewAndNewHandler(activity.preferences, view)
            .postDelayed(new PickVideoRunnable(activity, image), 300L);
    }
}
