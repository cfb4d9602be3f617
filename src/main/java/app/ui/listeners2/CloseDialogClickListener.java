/*
 * Closes the file picker dialog on the MyFolder screen after debouncing the tap and hiding the
 * soft keyboard through the tapped view's window token.
 */
package app.ui.listeners2;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class CloseDialogClickListener implements View.OnClickListener {
	public final MyFolderFragment fragment;
	
	public CloseDialogClickListener(MyFolderFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View view) {
		fragment.preferences.disableClickTemporarily(view);
		((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
		// The keyboard is hidden first, while the tapped view still has its window token.
		fragment.filePickerDialog.dismiss();
	}
}
