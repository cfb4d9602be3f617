/*
 * Handles the reply to a share-details request. On success it opens a half-expanded bottom sheet
 * describing the item at position in the fragment's first loaded response, with a list of the
 * users the item is shared with. Tapping a user's share control opens a permission menu handled by
 * SharedFileMenuListener. Tapping a user name closes the sheet and requests that profile. The
 * fragment's shareActionHelper is dismissed on every outcome, and fragment.responses must still
 * hold the item at position when the reply arrives.
 */
package app.share.dialog;

import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolia.banjiapp.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.HashMap;

import m.e.a.h.i.h0.share.ShareResponse;
import app.helpers.TextHelpers;
import app.helpers2.ProfileRequester;
import app.share.sharedwithme.adapter.SharedByMeDetailsAdapter;
import app.network.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FileDetailsCallback implements Callback<ShareResponse> {

	public final SharedByMeFragment fragment;
	/**
	 * True selects the file layout, which shows created date, name, description and size.
	 * FileMenuClickListener passes true for items whose type is not Category.
	 */
	public final boolean isFolder;
	public final int position;
	/**
	 * These are the parameters that produced this reply. They are kept only to hand to
	 * SharedFileMenuListener.
	 */
	public final HashMap params;

	public FileDetailsCallback(SharedByMeFragment fragment, boolean isFolder, int position, HashMap params) {
		this.fragment = fragment;
		this.isFolder = isFolder;
		this.position = position;
		this.params = params;
	}

	@Override
	public void onResponse(Call<ShareResponse> call, Response<ShareResponse> response) {

		// Dismissed before the status check, so the helper the caller showed before enqueuing
		// closes on success and on error alike.
		fragment.shareActionHelper.dismiss();

		if (response.isSuccessful()) {

			// The body is wrapped in a one-element list because the details adapter and the menu
			// listener take a list and read entry 0.
			ArrayList<ShareResponse> shareResponses = new ArrayList<>();
			shareResponses.add(response.body());

			BottomSheetDialog sheet = new BottomSheetDialog(fragment.getActivity());
			Window window = sheet.getWindow();
			// FLAG_SECURE keeps the sheet's content out of screenshots and off non-secure
			// displays.
			window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
			sheet.setCancelable(true);
			sheet.setDismissWithAnimation(true);
			// setContentView must come before the findViewById calls below, since they search the
			// sheet's inflated layout.
			sheet.setContentView(R.layout.shared_by_me_file_folder_details);
			sheet.getBehavior().setState(BottomSheetBehavior.STATE_HALF_EXPANDED);

			final ImageView backButton = sheet.findViewById(R.id.backImgView);
			RelativeLayout parent = sheet.findViewById(R.id.parent);

			TextView fileNameText = sheet.findViewById(R.id.fileNameText);
			TextView descText = sheet.findViewById(R.id.descText);
			TextView createdText = sheet.findViewById(R.id.createdText);
			TextView fileSizeText = sheet.findViewById(R.id.fileSizeText);
			RecyclerView filesRecyclerView = sheet.findViewById(R.id.filesRecyclerView);
			TextView withText = sheet.findViewById(R.id.sharedWithText);
			// The list and its heading are both made visible here, whatever visibility the layout
			// gives them.
			withText.setVisibility(View.VISIBLE);
			filesRecyclerView.setVisibility(View.VISIBLE);
			withText.setText(ApiClient.getStrings(fragment.userSession).getSharedWithBelowUsers());
			TextView manageAccessText = sheet.findViewById(R.id.manageAccessText);

			manageAccessText.setText(ApiClient.getStrings(fragment.userSession).getManageAccess());

			backButton.setOnClickListener(new DialogDismissClickListener(sheet));

			fileNameText.setSelected(true);
			fileSizeText.setSelected(true);

			// text is reused. In each branch it ends up holding the second detail line, which is
			// written to fileSizeText after the branch.
			String text;

			// File case: the date line is always filled, and the description line is hidden when
			// the description is null.
			if (isFolder) {

				descText.setVisibility(View.VISIBLE);
				createdText.setVisibility(View.VISIBLE);

				// position indexes the items of fragment.responses.get(0) as they were when the
				// menu opened. If that list reloads before the reply arrives, the index may point
				// at another item.
				text = ApiClient.getStrings(fragment.userSession).getCreatedAt() + ": " +
						fragment.userSession.formatDateWithTimezone(fragment.responses.get(0).getData().getItems().get(position).getCreatedAt());
				createdText.setText(text);

				// A non-null versionName takes precedence over fileName, so a version entry is
				// labelled by its version name. The description rule is the same in both branches.
				if (fragment.responses.get(0).getData().getItems().get(position).getVersionName() != null) {

					fileNameText.setText(ApiClient.getStrings(fragment.userSession).getFileLabel() + ": " + fragment.responses.get(0).getData().getItems().get(position).getVersionName());

					if (fragment.responses.get(0).getData().getItems().get(position).getDescription() != null) {
						descText.setText((ApiClient.getStrings(fragment.userSession).getDescription() +
								": " + fragment.responses.get(0).getData().getItems().get(position).getDescription()));
					} else {
						descText.setVisibility(View.GONE);
					}
				} else {

					fileNameText.setText(ApiClient.getStrings(fragment.userSession).getFileLabel() + ": " + fragment.responses.get(0).getData().getItems().get(position).getFileName());
					if (fragment.responses.get(0).getData().getItems().get(position).getDescription() != null) {
						descText.setText((ApiClient.getStrings(fragment.userSession).getDescription() +
								": " + fragment.responses.get(0).getData().getItems().get(position).getDescription()));
					} else {
						descText.setVisibility(View.GONE);
					}
				}

				// The size comes from the first entry of the item's files list and is passed
				// through formatFileSize.
				text = "" + ApiClient.getStrings(fragment.userSession).getFileSize() + ": " +
						fragment.userSession.formatFileSize(fragment.responses.get(0).getData().getItems().get(position).getFiles().get(0).getFileSize());
			} else {

				descText.setVisibility(View.GONE);
				createdText.setVisibility(View.GONE);
				//create a folder dialog

				text = ApiClient.getStrings(fragment.userSession).getFolderName() + ": " + fragment.responses.get(0).getData().getItems().get(position).getCategoryName();
				fileNameText.setText(text);

				text = ApiClient.getStrings(fragment.userSession).getFileLabel() + ": " + fragment.responses.get(0).getData().getItems().get(position).getFileCount();


			}
			// Receives the size in the file case, or the file count in the folder case.
			fileSizeText.setText(text);
			// In the adapter callbacks, pos is an index into the share entries of
			// shareResponses.get(0). It is separate from the item position used above.
			filesRecyclerView.setAdapter(new SharedByMeDetailsAdapter(true, false, shareResponses, fragment.userSession, fragment.getContext(),
					false, new SharedByMeDetailsAdapter.ItemActionListener() {
				@Override
				public void onShareClick(int pos, String file, View view) {
					PopupMenu popupMenu = new PopupMenu(fragment.getActivity(), view);
					// Each permission item's title flips on its flag. A value of 0 offers the
					// grant text and any other value the prevent text, so downloadable 0 shows the
					// grant-download label.
					TextHelpers.inflateMenuAndFind(popupMenu, popupMenu.getMenuInflater(), R.menu.menu_revoke_user_permission, R.id.menu_download).setTitle(
							TextHelpers.getShareEntryAt(shareResponses.get(0), pos).getDownloadable() == 0 ? ApiClient.getStrings(fragment.userSession).getGrantDownload() : ApiClient.getStrings(fragment.userSession).getPreventDownloading()
					);
					Menu menu = popupMenu.getMenu();
					menu.findItem(R.id.menu_sharing).setTitle(
							TextHelpers.getShareEntryAt(shareResponses.get(0), pos).getShareable() == 0 ? ApiClient.getStrings(fragment.userSession).getGrantShare() : ApiClient.getStrings(fragment.userSession).getPreventShare()
					);

					menu.findItem(R.id.menu_editor).setTitle(
							TextHelpers.getShareEntryAt(shareResponses.get(0), pos).getEditable() == 0 ? ApiClient.getStrings(fragment.userSession).getGrantEditing() : ApiClient.getStrings(fragment.userSession).getPreventEditing()
					);
					// The editor item is forced visible, whatever the menu resource sets.
					menu.findItem(R.id.menu_editor).setVisible(true);

					// The same shareResponses list shown in the sheet is passed on, so the menu
					// acts on the entry at pos in that list.
					popupMenu.setOnMenuItemClickListener(new SharedFileMenuListener(fragment, shareResponses, pos, sheet, params, parent));
					popupMenu.show();
				}

				@Override
				public void onUserClick(String uName) {
					// The sheet closes and the helper is shown again before the profile request.
					// SharedByMeProgressHideListener is handed the fragment to deal with that
					// request's outcome.
					sheet.dismiss();
					fragment.shareActionHelper.show();
					new ProfileRequester(fragment.userSession, uName, fragment.getActivity(), new SharedByMeProgressHideListener(fragment));
				}
			}));
			// Set after the adapter. It tells RecyclerView that item changes do not alter the list
			// view's own size.
			filesRecyclerView.setHasFixedSize(true);
			sheet.show();
		} else {
			// Non-success status: no sheet opens, and the helper was already dismissed above.
			TextHelpers.setViewTextFromRes(fragment.userSession, fragment.userSession, fragment.getView());
		}

	}

	@Override
	public void onFailure(Call<ShareResponse> call, Throwable t) {
		// On network or parsing failure this path also calls triggerFeedback, unlike a non-success
		// status, and it dismisses the helper last.
		fragment.userSession.triggerFeedback(null);
		TextHelpers.setViewTextFromRes(fragment.userSession, fragment.userSession, fragment.getView());
		fragment.shareActionHelper.dismiss();
	}
}
