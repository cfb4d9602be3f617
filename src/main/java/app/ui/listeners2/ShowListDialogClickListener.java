/*
 * Opens a cancelable list dialog of expiry options on the MyFolder screen. It uses the given
 * adapter and passes each pick to ExpiryOptionClickListener.
 */
package app.ui.listeners2;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welnolia.banjiapp.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.concurrent.atomic.AtomicInteger;

public final class ShowListDialogClickListener implements View.OnClickListener {
	public final MyFolderFragment fragment;
	public final ArrayAdapter adapter;
	public final TextView textView;
	/**
	 * Shared with the pick listener, so the chosen value stays readable after the dialog closes.
	 */
	public final AtomicInteger selectedValue;
	
	public ShowListDialogClickListener(MyFolderFragment fragment,
									   ArrayAdapter adapter,
									   TextView textView,
									   AtomicInteger selectedValue) {
		this.fragment = fragment;
		this.adapter = adapter;
		this.textView = textView;
		this.selectedValue = selectedValue;
	}
	
	@Override
	public final void onClick(View view) {
		// Debounces the tap before the dialog is built, so a second tap cannot open a second list.
		fragment.preferences.disableClickTemporarily(view);
		
		( new MaterialAlertDialogBuilder(fragment.getActivity(), R.style.RoundedShapeDialog) )
				.setTitle("").setCancelable(true)
				.setAdapter(adapter, new ExpiryOptionClickListener(adapter, textView, selectedValue))
				.setNegativeButton("", FileExpiryDialogCancelListener.INSTANCE)
				.show();
	}
}
