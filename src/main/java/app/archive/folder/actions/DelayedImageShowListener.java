package app.archive.folder.actions;

import android.view.View;
import android.widget.ImageView;

import com.welnolia.banjiapp.ui.archive.ArchiveFolderDetailActivity;
import app.helpers.TextHelpers;

public final class DelayedImageShowListener implements View.OnClickListener
{
    public final ArchiveFolderDetailActivity activity;
    public final ImageView image;

    public DelayedImageShowListener(final ArchiveFolderDetailActivity activity,
                                    final ImageView image)
    {
        this.activity = activity;
        this.image = image;
    }

    /**
     * Disables the tapped view's clicks, then 300 ms later runs ImageShowRunnable, which shows the
     * presenter and clicks the image.
     */
    @Override
    public final void onClick(final View view)
    {
        activity.preferences.disableClickTemporarily(view);
        TextHelpers.showViewAndNewHandler(activity.preferences, view)
            .postDelayed(new ImageShowRunnable(activity, image), 300L);
    }
}
