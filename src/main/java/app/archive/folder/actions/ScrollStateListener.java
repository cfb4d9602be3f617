/*
 * Starts a delayed load when the user begins dragging the list, guarded by the activity's
 * isLoading flag.
 */
package app.archive.folder.actions;

import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolia.banjiapp.ui.archive.ArchiveFolderDetailActivity;

// Sets the loading flag and posts a delayed runnable once dragging starts
public class ScrollStateListener extends RecyclerView.OnScrollListener {
    public final ArchiveFolderDetailActivity activity;

    public ScrollStateListener(ArchiveFolderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            // The flag is set before posting, so another drag while it is still true posts
            // nothing. LoadMoreScrollRunnable receives this listener and runs 500 ms later on the
            // current thread's looper.
            if (!activity.isLoading) {
                activity.isLoading = true;
                new Handler().postDelayed(new LoadMoreScrollRunnable(this), 500);
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
