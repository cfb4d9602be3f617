/*
 * Collects share-link settings from the dialog's widgets and from values captured at construction,
 * posts them as a share request, and passes the reply to ShareLinkCallback. The expiry holder and
 * the times array are read only when the click happens. A choice made after this listener was
 * built is therefore still sent.
 */
package app.share.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import app.helpers.TextHelpers;
import app.network.ApiClient;
import app.network.RequestKeys;

public final class CreateShareLinkClickListener implements View.OnClickListener {

	public final SharedByMeFragment presenter;
	public final CircularProgressButton button;
	public final String fileId;
	public final AtomicInteger expireSeconds;
	public final boolean isFolder;
	public final Switch downloadSwitch;
	public final String[] times;
	public final String versionId;
	public final boolean canDownload;
	public final ImageView icon;

	public CreateShareLinkClickListener(SharedByMeFragment presenter, CircularProgressButton button, String fileId
			, AtomicInteger expireSeconds, boolean isFolder, Switch downloadSwitch, String[] times,
	                           String versionId, boolean canDownload, ImageView icon) {
		this.presenter = presenter;
		this.button = button;
		this.fileId = fileId;
		this.expireSeconds = expireSeconds;
		this.isFolder = isFolder;
		this.downloadSwitch = downloadSwitch;
		this.times = times;
		this.versionId = versionId;
		this.canDownload = canDownload;
		this.icon = icon;
	}

	@Override
	public final void onClick(View view) {

		presenter.userSession.disableClickTemporarily(view);
		// Starts the parameter map with the fileId pair. The same call takes the button, which
		// ShareLinkCallback also receives.
		HashMap<String, String> params = TextHelpers.setButtonStateAndPutPair(button, RequestKeys.ParamsKey, "fileId", fileId);

		// AtomicInteger's toString gives its current value, so a holder set to 3600 is sent as
		// "3600".
		params.put("expiretime", "" + expireSeconds);

		if (!isFolder) {
			params.put("sharetype", "folder");
		}

		params.put("downloadable", downloadSwitch.isChecked() ? "1" : "0");
		// Only the first element of times is sent. Because it is read at click time, a change to
		// times[0] before the click is still picked up.
		params.put("timesview", times[0]);

		// A null or empty versionId adds no version keys. The equalsIgnoreCase check against ""
		// behaves like isEmpty.
		if (versionId != null && !versionId.equalsIgnoreCase("")) {
			params.put("isVersion", "1");
			params.put("versionId", versionId);
		}
		ApiClient.getApiService().shareFileWithUser(params, presenter.authToken).enqueue(new ShareLinkCallback(presenter, button, canDownload, icon));
	}
}
