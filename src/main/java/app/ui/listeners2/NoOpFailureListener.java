/*
 * Shared stateless failure listener that ignores the exception, so nothing is logged, shown or
 * rethrown.
 */
package app.ui.listeners2;

import com.google.android.gms.tasks.OnFailureListener;

public final class NoOpFailureListener implements OnFailureListener {
	public static final NoOpFailureListener INSTANCE = new NoOpFailureListener();
	
	@Override
	public final void onFailure(Exception e) {
		int noFlag = HomeDashboardFragment.NO_FLAG;
	}
}
