package app.share.dialog;

import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolia.banjiapp.ui.share.sharedByMe.SharedByMeSubFolderActivity;

/**
 * Listens for scroll events and schedules a check for loading more data.
 * This implements the "load more" pagination of folder contents.
 */
public class InfiniteScrollListener extends RecyclerView.OnScrollListener {

    /** Reference to the parent activity to access its state and methods */
    public final SharedByMeSubFolderActivity activity;

    /**
     * Creates a new InfiniteScrollListener for the specified activity.
     *
     * @param activity The parent activity that will be notified when more data should be loaded
     */
    public InfiniteScrollListener(SharedByMeSubFolderActivity activity) {
        this.activity = activity;
    }

    /**
     * Called when the scroll state changes.
     * When the user starts dragging and no check is pending, schedules a
     * LoadMoreRunnable after a short delay.
     *
     * @param recyclerView The RecyclerView that is being scrolled
     * @param newState The new scroll state (SCROLL_STATE_IDLE, SCROLL_STATE_DRAGGING, or SCROLL_STATE_SETTLING)
     */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Only the start of a drag schedules a check; settling and idle states never do.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            if (!activity.isLoading) {
                // The flag is set before posting, so further drags within the 500 ms window post
                // no extra checks. LoadMoreRunnable acts only while the flag is still true.
                activity.isLoading = true;
                // The delay lets the drag move the list before positions are measured.
                new Handler().postDelayed(new LoadMoreRunnable(this), 500);
            }
        }
    }

    /**
     * Called when the scroll position changes.
     * Not used for loading more data.
     *
     * @param recyclerView The RecyclerView that is being scrolled
     * @param dx The amount of horizontal scroll
     * @param dy The amount of vertical scroll
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

}
