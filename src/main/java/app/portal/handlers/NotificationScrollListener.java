/*
 * Loads the next page of notifications when the user starts dragging the list while its last item
 * is in view. The activity's loading and hasMore flags are shared state that is read and written
 * here. When the end is reached, the list layout is frozen, a progress bar is animated in and
 * loadNotifications(false) is called. On both branches the loading flag is cleared again before
 * the method returns.
 */
package app.portal.handlers;

import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolia.banjiapp.R;
import com.welnolia.portal.activity.NotificationActivity;

import java.util.Objects;

import app.ui.common.ShowAnimationRunnable;
import app.ui.common.UiHelper;

public class NotificationScrollListener extends RecyclerView.OnScrollListener {
	private final NotificationActivity activity;

	public NotificationScrollListener(NotificationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);
	}

	@Override
	public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
		super.onScrollStateChanged(recyclerView, newState);

		// Only the start of a drag triggers a check, and only while the activity's loading flag is
		// clear.
		if (newState == RecyclerView.SCROLL_STATE_DRAGGING && !activity.loading) {
			activity.loading = true;

			int visibleItemCount = activity.notificationList.getLayoutManager().getChildCount();
			int totalItemCount = activity.notificationList.getLayoutManager().getItemCount();
			int firstVisibleItemPosition = ((LinearLayoutManager) activity.notificationList.getLayoutManager()).findFirstVisibleItemPosition();
			// The end counts as reached when the first visible position plus the visible count
			// equals the total, e.g. first position 15 with 5 visible out of 20 items.
			if (activity.hasMore && activity.loading && ((visibleItemCount + firstVisibleItemPosition) == totalItemCount)) {
				activity.loading = false;
				// Freezes the list's layout before the next page is requested.
				activity.notificationList.suppressLayout(true);
				UiHelper dialogHelper = activity.dialogHelper;
				View progressBar = activity.progressBar;
				// A missing dialog helper throws here, before the progress bar or the load is
				// touched.
				Objects.requireNonNull(dialogHelper);
				if (progressBar != null) {
					// Hidden first, then animated in on the next loop pass
					progressBar.setVisibility(View.GONE);
					new Handler().postDelayed(new ShowAnimationRunnable(dialogHelper, progressBar, R.anim.enter), 0);
				}
				activity.loadNotifications(false);
			} else {
				activity.loading = false;
			}
		}
	}
}
