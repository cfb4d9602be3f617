/*
 * No-op failure listener for Play services Tasks; one shared INSTANCE suffices because it keeps no
 * state.
 */
package app.archive.folder.actions;

import com.google.android.gms.tasks.OnFailureListener;

public final class IgnoreFailureListener implements OnFailureListener
{
    public static final IgnoreFailureListener INSTANCE = new IgnoreFailureListener();

    @Override
    public final void onFailure(final Exception ignored)
    {
        // Failures are ignored.
    }
}
