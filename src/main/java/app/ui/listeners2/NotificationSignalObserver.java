/*
 * LiveData observer that refreshes the MyFolder notification badge whenever its signal changes.
 */
package app.ui.listeners2;

import androidx.lifecycle.Observer;

public final class NotificationSignalObserver implements Observer {
	public final MyFolderFragment fragment;
	
	public NotificationSignalObserver(MyFolderFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onChanged(Object value) {
		// The value must be a String or null, or this cast throws. Its content is not used for the
		// badge.
		String text = (String)value;
		fragment.updateNotificationBadge();
	}
}
