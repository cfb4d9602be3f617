/*
 * Builds and shows the secure bottom sheet for creating a share link when the QR dialog's share
 * action fires. It sets localized texts, hides several views with staggered delays, and fills an
 * expiry list shown by ExpireDialogClickListener. The access-limit picker is wired through
 * AccessLimitDialogClickListener. Two pieces of mutable state connect the listeners:
 * expireCountSub, which is passed to the expiry listener and read by ShareSubmitClickListener, and
 * the shareAccessibility array, which is shared by the limit dialog and the submit listener. The
 * submit request reads both when it is clicked.
 */
package app.share.dialog;

import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import app.files.dialog.ShareQrDialog;
import app.helpers.TextHelpers;
import app.network.ApiClient;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.share.sharedByMe.SharedByMeSubFolderActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.concurrent.atomic.AtomicInteger;

public final class ShareOptionsDialog implements ShareQrDialog.ShareActionCallback {
	public final SharedByMeSubFolderActivity activity;
	public final boolean isFile;
	public final String fileId;
	public final String versionId;

	public ShareOptionsDialog(SharedByMeSubFolderActivity activity, boolean isFile, String fileId, String versionId) {
		this.activity = activity;
		this.isFile = isFile;
		this.fileId = fileId;
		this.versionId = versionId;
	}

	@Override
	public final void onAction() {
		final BottomSheetDialog dialog = new BottomSheetDialog(activity);
		TextHelpers.configureSheetDialog(dialog, WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE, false, R.layout.design_file_share);

		// Hidden first, yet its text is still set below, so the view keeps its localized text
		// while hidden.
		dialog.findViewById(R.id.shareText).setVisibility(View.GONE);
		Switch sw = dialog.findViewById(R.id.mSwitch);
		ImageView closeImg = dialog.findViewById(R.id.closeImg);
		TextView shareButton = dialog.findViewById(R.id.select);
		TextView title = dialog.findViewById(R.id.titleText);
		TextView accessibilityText = dialog.findViewById(R.id.accessibilityText);
		CircularProgressButton tvDone = dialog.findViewById(R.id.btnSubmit);
		closeImg.setOnClickListener(new DismissSubFolderSheetListener(dialog));
		title.setText(ApiClient.getStrings(activity.prefs).getShareLink());
		TextView shareText = dialog.findViewById(R.id.shareText);
		TextHelpers.setFirstTextFromRes(activity.prefs, shareText);
		TextHelpers.setFifthTextFromRes(activity.prefs, shareButton);
		TextView first = (TextView) TextHelpers.setOtherLabelAndFindView(activity.prefs, accessibilityText, dialog, R.id.downloadText);
		TextView shareWarningText = (TextView) TextHelpers.setLabelAndFindSheetView(activity.prefs, first, dialog, R.id.shareWarningText);
		TextHelpers.setSixthTextFromRes(activity.prefs, shareWarningText);
		tvDone.setText(ApiClient.getStrings(activity.prefs).getSubmit());

		// The delays step by 20 ms, from 100 to 160, across the four views in this order.
		activity.prefs.hideViewDelayed(dialog.findViewById(R.id.title), 100);
		activity.prefs.hideViewDelayed(shareButton, 120);
		activity.prefs.hideViewDelayed(dialog.findViewById(R.id.dwld), 140);
		activity.prefs.hideViewDelayed(tvDone, 160);

		ImageView info = dialog.findViewById(R.id.infoImg);
		info.setOnClickListener(new InfoImageClickListener(activity));

		// Starts at 0. ShareSubmitClickListener sends its current decimal value as "expiretime",
		// so an untouched expiry sends "0".
		final AtomicInteger expireCountSub = new AtomicInteger();
		ArrayAdapter<String> expiryAdapter = new ArrayAdapter<>(activity, android.R.layout.select_dialog_item);
		// Items are added in this order, so adapter positions follow it: the fourth label at 0,
		// the first at 1, the second at 2, the third at 3, and never-expire at 4.
		TextHelpers.addFourthLabelToAdapter(activity.prefs, expiryAdapter);
		TextHelpers.addFirstLabelToAdapter(activity.prefs, expiryAdapter);
		TextHelpers.addSecondLabelToAdapter(activity.prefs, expiryAdapter);
		TextHelpers.addThirdLabelToAdapter(activity.prefs, expiryAdapter);
		expiryAdapter.add(ApiClient.getStrings(activity.prefs).getNeverExpire());
		shareButton.setOnClickListener(new ExpireDialogClickListener(activity, expiryAdapter, shareButton, expireCountSub));
		// View limit sent as "timesview"; replaced by the limit picker
		final String[] shareAccessibility = {"1"};

		// shareAccessibility starts as "1", so a user who never opens the limit dialog submits "1"
		// as the view limit.
		accessibilityText.setOnClickListener(new AccessLimitDialogClickListener(activity, accessibilityText, shareAccessibility));
		// isLinkShare is always true from this sheet. isFile and versionId are passed through
		// unchanged to decide the folder and version parameters.
		tvDone.setOnClickListener(new ShareSubmitClickListener(activity, tvDone, fileId, expireCountSub, isFile, sw, shareAccessibility, versionId, true, closeImg));
		// Shown only after every listener is attached, so no control can be used before it is
		// wired.
		dialog.show();
	}
}
