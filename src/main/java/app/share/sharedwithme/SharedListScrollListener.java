/*
 * Scroll listener for the sub-folder activity's list that schedules a refresh when the user starts
 * dragging. The activity's requestInFlight flag acts as a gate: it is set here before a
 * SharedListRefreshRunnable is posted with a 500 ms delay. Further drags are ignored for as long
 * as the flag stays true.
 */
package app.share.sharedwithme;

import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolia.banjiapp.ui.share.sharedWithMe.SharedWithMeSubFolderActivity;

public class SharedListScrollListener extends RecyclerView.OnScrollListener {

    // fields
    public final SharedWithMeSubFolderActivity activity;

    // constructor
    public SharedListScrollListener(SharedWithMeSubFolderActivity activity)
    {
        this.activity = activity;
    }

    // listeners callbacks
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        switch (newState){
            case RecyclerView.SCROLL_STATE_DRAGGING:{
                // Only the dragging state can schedule work; the idle and settling states match no
                // case and do nothing.
                if (!activity.requestInFlight) {
                    activity.requestInFlight = true;
                    new Handler().postDelayed(new SharedListRefreshRunnable(this), 500);
                }
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
