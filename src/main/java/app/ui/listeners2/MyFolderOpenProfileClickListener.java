/*
 * Click listener that debounces the tap and then asks the MyFolder fragment to open the profile
 * screen.
 */
package app.ui.listeners2;

import android.view.View;

public final class MyFolderOpenProfileClickListener implements View.OnClickListener {
	
	public final MyFolderFragment fragment;
	
	public MyFolderOpenProfileClickListener(MyFolderFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View view) {
		fragment.preferences.disableClickTemporarily(view);
		fragment.openProfile();
	}
}
