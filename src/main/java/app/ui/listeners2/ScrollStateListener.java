package app.ui.listeners2;

import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollStateListener extends RecyclerView.OnScrollListener {
    public final FavoritesFragment host;

    public ScrollStateListener(FavoritesFragment host) {
        this.host = host;
    }

    @Override
    public void onScrollStateChanged(RecyclerView rv, int newState) {
        super.onScrollStateChanged(rv, newState);
        // loadingMore is set before posting, so further drags during the 500 ms wait schedule
        // nothing more. It is never cleared in this class.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING && !host.isLoading) {
            host.isLoading = true;
            (new Handler()).postDelayed(new LoadMoreScrollTask(this), 500L);
        }
    }

    @Override
    public void onScrolled(RecyclerView rv, int dx, int dy) {
        super.onScrolled(rv, dx, dy);
    }
}
