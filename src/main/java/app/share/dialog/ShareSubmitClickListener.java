/*
 * Sends the share-link request when the sheet's submit button is clicked. The parameters are read
 * from the shared state at that moment: the expiry counter, the download switch, and the view
 * limit array. Version fields are added when a version id is present. The call goes through
 * shareFileWithUser, and ShareLinkResponseCallback handles the response.
 */
package app.share.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import app.helpers.TextHelpers;
import app.network.ApiClient;

import com.welnolia.banjiapp.ui.share.sharedByMe.SharedByMeSubFolderActivity;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class ShareSubmitClickListener implements View.OnClickListener {
	public final SharedByMeSubFolderActivity activity;
	public final CircularProgressButton submitButton;
	public final String fileId;
	public final AtomicInteger expireCounter;
	public final boolean isFile;
	public final Switch downloadSwitch;
	public final String[] timesViewed;
	public final String versionId;
	public final boolean isLinkShare;
	public final ImageView closeButton;

	public ShareSubmitClickListener(SharedByMeSubFolderActivity activity, CircularProgressButton submitButton, String fileId, AtomicInteger expireCounter, boolean isFile, Switch downloadSwitch, String[] timesViewed, String versionId, boolean isLinkShare, ImageView closeButton) {
		this.activity = activity;
		this.submitButton = submitButton;
		this.fileId = fileId;
		this.expireCounter = expireCounter;
		this.isFile = isFile;
		this.downloadSwitch = downloadSwitch;
		this.timesViewed = timesViewed;
		this.versionId = versionId;
		this.isLinkShare = isLinkShare;
		this.closeButton = closeButton;
	}

	@Override
	public final void onClick(View view) {
		activity.prefs.disableClickTemporarily(view); // Debounce Click

		// The helper returns the parameter map that already holds the fileId pair. Every other key
		// below is added to that map.
		HashMap<String, String> param = TextHelpers.setButtonStateAndPutPair(submitButton, app.network.RequestKeys.ParamsKey, "fileId", fileId);
		// AtomicInteger's string form is its current value in decimal. For example, a counter at 3
		// sends "3".
		param.put("expiretime", expireCounter + "");
		// sharetype is added only for folders. File shares leave the key out.
		if (!isFile) {
			param.put("sharetype", "folder");
		}

		param.put("downloadable", downloadSwitch.isChecked() ? "1" : "0");
		// Read at click time. It holds "1" by default, the picker result, or "unlimited" when the
		// limit was disabled.
		param.put("timesview", timesViewed[0]);

		// Version fields are sent only when versionId is neither null nor empty, ignoring case.
		if (versionId != null && !versionId.equalsIgnoreCase("")) {
			param.put("isVersion", "1");
			param.put("versionId", versionId);
		}

		ApiClient.getApiService().shareFileWithUser(param, activity.accessToken).enqueue(new ShareLinkResponseCallback(activity, submitButton, isLinkShare, closeButton));
	}
}
