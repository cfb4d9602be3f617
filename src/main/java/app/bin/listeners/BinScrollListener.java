/*
 * Starts the bin's load-more flow. When the user begins dragging and no check is pending, it sets
 * the activity's isLoading flag and posts a BinLoadMoreRunnable to run 500 ms later.
 */
package app.bin.listeners;

import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolia.banjiapp.ui.bin.BinActivity;

public class BinScrollListener extends RecyclerView.OnScrollListener {
    public final BinActivity activity;

    public BinScrollListener(BinActivity binActivity) {
        this.activity = binActivity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // isLoading acts as a pending-check guard: drags within the delay return here, so one
        // runnable is queued until it resets the flag.
        if (newState != RecyclerView.SCROLL_STATE_DRAGGING || this.activity.isLoading) {
            return;
        }
        this.activity.isLoading = true;
        new Handler().postDelayed(new BinLoadMoreRunnable(this), 500L);
    }
}
