/*
 * Routes a popup-menu choice for one listed item to the matching fragment action: open, download
 * behind a storage permission request, fetch share details, share, or toggle favourite. The
 * details path builds its own request parameters and passes the reply to FileDetailsCallback.
 */
package app.share.dialog;

import android.Manifest;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.welnolia.banjiapp.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import app.helpers.TextHelpers;
import app.permission.PermissionRequester;
import app.network.ApiClient;

/**
 * Handles the popup menu for the item at position in the first loaded response. Every branch needs
 * fragment.responses to be non-empty and position to be in range.
 */
public final class FileMenuClickListener implements PopupMenu.OnMenuItemClickListener {
	public final SharedByMeFragment fragment;
	public final int position;

	public FileMenuClickListener(SharedByMeFragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public final boolean onMenuItemClick(final MenuItem item) {

		if (item.getItemId() == R.id.menu_open) {

			fragment.openItem(position);

		} else if (item.getItemId() == R.id.menu_download) {
			// Both storage permissions are requested together, and a ShowDetailsTask for this
			// position is passed as the requester's task argument.
			String[] permission = new String[2];
			permission[0] = Manifest.permission.WRITE_EXTERNAL_STORAGE;
			permission[1] = Manifest.permission.READ_EXTERNAL_STORAGE;

			PermissionRequester.requestPermissions(fragment.getActivity(), permission, null, null,
					new ShowDetailsTask(fragment, position));

		} else if (item.getItemId() == R.id.menu_details) {

			//details
			fragment.shareActionHelper.show();
			HashMap<String, String> params;
			// Any type other than Category, compared ignoring case, counts as a file. This flag
			// picks the id key and the layout that FileDetailsCallback shows.
			boolean isFile = !TextHelpers.getItemResponseEntryAt(fragment.responses.get(0), position).getType().equalsIgnoreCase("Category");
			ArrayList<String> ids = new ArrayList<>();
			ids.add(TextHelpers.getItemResponseEntryAt(fragment.responses.get(0), position).getDocumentId());
			params = new HashMap<>();

			// Version entries send a JSON array holding only the version id, plus isVersion=1, and
			// no fileId or categoryId. Other entries send a one-element JSON id array under fileId
			// or categoryId.
			if (TextHelpers.getItemResponseEntryAt(fragment.responses.get(0), position).getIsVersion() == 1) {

				ArrayList<String> versionIds = new ArrayList<>();
				versionIds.add(TextHelpers.getItemResponseEntryAt(fragment.responses.get(0), position).getVersionId());
				params.put("versionIds", new Gson().toJson(versionIds));
				params.put("isVersion", "1");
			} else {
				params.put(isFile ? "fileId" : "categoryId", TextHelpers.toJsonString(ids));
			}


			// params is also handed to the callback so the details sheet's menu can use it later.
			ApiClient.getApiService().getShareDetails(params, fragment.authToken).enqueue(new FileDetailsCallback(fragment, isFile, position, params));

		} else if (item.getItemId() == R.id.menu_share) {
			fragment.shareItems(position, false, TextHelpers.getItemResponseEntryAt(fragment.responses.get(0), position).getAllFilesCount());
		} else if (item.getItemId() == R.id.menu_add_fev) {

			boolean fav;

			// fav is the current state, where isFavourite equals 1, not the target state.
			fav = TextHelpers.getItemResponseEntryAt(fragment.responses.get(0), position).getIsFavourite() == 1;

			// A null versionId is sent as an empty string.
			fragment.updateFavourite(TextHelpers.getItemResponseEntryAt(fragment.responses.get(0), position).getVersionId() == null ?
							"" : TextHelpers.getItemResponseEntryAt(fragment.responses.get(0), position).getVersionId(),
					TextHelpers.getItemResponseEntryAt(fragment.responses.get(0), position).getDocumentId(), fav,
					TextHelpers.getItemResponseEntryAt(fragment.responses.get(0), position).getType().equalsIgnoreCase("Category")
					, false);
			//add to fev or remove from fev
		} else {
			item.getItemId();
		}
		// Returns false for every item, including the ones handled above.
		return false;
	}
}
