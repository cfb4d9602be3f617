package app.ui.listeners2;

import android.view.View;
import android.widget.ImageView;

import app.permission.PermissionRequester;

/**
 * Requests the CAMERA permission with a HomeCaptureImageAction for the outcome, then forwards the tap to
 * imageView.
 */
public final class HomeCaptureImageClickListener implements View.OnClickListener {
	public final HomeDashboardFragment fragment;
	public final ImageView imageView;
	
	public HomeCaptureImageClickListener(HomeDashboardFragment fragment, ImageView imageView) {
		this.fragment = fragment;
		this.imageView = imageView;
	}
	
	@Override
	public final void onClick(View view) {
		fragment.sessionManager.disableClickTemporarily(view);
		fragment.sessionManager.disableClickTemporarily(view);
		PermissionRequester.request(fragment.getActivity(), "android.permission.CAMERA", null, new HomeCaptureImageAction(fragment));
		// imageView's own click handler runs once request returns.
		imageView.performClick();
	}
}
