/*
 * Schedules a pagination step when the user starts dragging a list. On entering the dragging state
 * it marks a request as in flight on the fragment and posts PaginationScrollRunnable to run 500 ms
 * later.
 */
package app.ui.listeners2;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollDelayListener extends RecyclerView.OnScrollListener {
    public final ArchiveDashboardFragment fragment;

    public ScrollDelayListener(ArchiveDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            // The shared flag stops repeated drags from stacking more delayed runnables while one
            // is pending.
            if (!fragment.requestInFlight) {
                fragment.requestInFlight = true;
                new Handler().postDelayed(new PaginationScrollRunnable(this), 500L);
            }
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
