package app.ui.listeners2;

import android.view.View;

import com.welnolia.banjiapp.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.helpers2.AppUtils;
import app.network.ApiClient;

/**
 * Asks for confirmation in a dialog that back or an outside tap cannot close. Only the positive
 * button runs MyFolderConfirmDeleteListener. Cancel has no listener, so it only closes.
 */
public final class ConfirmDialogClickListener implements View.OnClickListener {
	public final MyFolderFragment fragment;
	
	public ConfirmDialogClickListener(MyFolderFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View view) {
		AppUtils sessionManager = fragment.preferences;

		sessionManager.disableClickTemporarily(view);
		sessionManager.disableClickTemporarily(view);

		( new MaterialAlertDialogBuilder(fragment.getActivity(), R.style.RoundedShapeDialog))
				.setTitle(ApiClient.getStrings(fragment.preferences).getConfirm())
				.setMessage(ApiClient.getStrings(fragment.preferences).getAreYouSure())
				.setCancelable(false)
				.setPositiveButton(ApiClient.getStrings(fragment.preferences).getConfirm(), new MyFolderConfirmDeleteListener(fragment))
				.setNegativeButton(ApiClient.getStrings(fragment.preferences).getCancel(), null)
				.show();
	}
}
