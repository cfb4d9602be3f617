/*
 * Receives the share-details reply for one row of the shared-with-me list and builds a bottom
 * sheet from it. Row data comes from the fragment's first item list at position, while owner
 * details and the per-user list come from the reply. The reply is wrapped in a one-element list
 * that the adapter and the action handlers read at index 0. The inner SharedFolderHolder listens
 * to the adapter: a user's button opens a permission popup, and tapping a user dismisses the sheet
 * and requests that user's profile. The progress dialog shown by the menu listener is dismissed on
 * success and on failure.
 */
package app.share.sharedwithme;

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
import de.hdodenhof.circleimageview.CircleImageView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.helpers.TextHelpers;
import app.helpers2.ProfileRequester;
import m.e.a.h.i.h0.share.ShareResponse;
import app.network.ApiClient;
import app.share.sharedwithme.adapter.SharedByMeDetailsAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class SharedFileDetailsCallback implements Callback<ShareResponse> {
    public final SharedWithMeFragment fragment;
    /**
     * True selects the file layout (name or version name, description, created date, size of the
     * first file); false selects the folder layout (folder name and file count).
     */
    public final boolean isFolder;
    public final int position;
    /**
     * The form map of the details request; it is passed on to the permission popup listener.
     */
    public final HashMap requestParams;

    @Override
    public void onFailure(Call<ShareResponse> call, Throwable t) {
        // On network failure the error snackbar is shown, progress is dismissed and no sheet is
        // built.
        this.fragment.prefs.showPersistentSnackbar(this.fragment.getView(), ApiClient.getStrings(this.fragment.prefs).getSomethingWentWrongHint());
        this.fragment.shareProgress.dismiss();
    }

    @Override
    public void onResponse(Call<ShareResponse> call, Response<ShareResponse> response) {
        // Dismissed first so progress closes for both successful and error statuses.
        this.fragment.shareProgress.dismiss();
        if (response.isSuccessful()) {
            // The body is wrapped in a list because the adapter and the permission handlers all
            // read the reply as element 0.
            ArrayList shareResponses = new ArrayList();
            List responses = shareResponses;
            shareResponses.add(response.body());
            BottomSheetDialog sheet = new BottomSheetDialog(this.fragment.getActivity());
            Window window = sheet.getWindow();
            // FLAG_SECURE keeps the sheet, which shows the owner's email and the user list, out of
            // screenshots and non-secure displays.
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

            sheet.setCancelable(true);
            sheet.setDismissWithAnimation(true);
            sheet.setContentView(R.layout.shared_by_me_file_folder_details);
            // The sheet is cancelable, animates on dismiss and starts half expanded when shown.
            sheet.getBehavior().setState(BottomSheetBehavior.STATE_HALF_EXPANDED);

            final ImageView backImgView = sheet.findViewById(R.id.backImgView);
            final TextView manageAccessText = sheet.findViewById(R.id.manageAccessText);
            final TextView fileNameText = sheet.findViewById(R.id.fileNameText);
            final TextView descText = sheet.findViewById(R.id.descText);
            final TextView createdText = sheet.findViewById(R.id.createdText);
            final TextView fileSizeText = sheet.findViewById(R.id.fileSizeText);
            final RecyclerView filesRecyclerView = sheet.findViewById(R.id.filesRecyclerView);
            final RelativeLayout parentLayout = sheet.findViewById(R.id.parent);
            RelativeLayout ownerDetailView = sheet.findViewById(R.id.ownerDetailView);
            TextView ownerUsername = sheet.findViewById(R.id.ownerUsername);
            TextView mEmailText = sheet.findViewById(R.id.mEmailText);
            CircleImageView profileImage = sheet.findViewById(R.id.mCircleImageView);
            TextView sharedWithText = sheet.findViewById(R.id.sharedWithText);

            // This sheet always shows the shared-with list, headed by the localized text.
            sharedWithText.setVisibility(View.VISIBLE);
            filesRecyclerView.setVisibility(View.VISIBLE);
            sharedWithText.setText(ApiClient.getStrings(this.fragment.prefs).getSharedWithBelowUsers());

            TextView manageAccessTitle = sheet.findViewById(R.id.manageAccessText);
            manageAccessTitle.setText(ApiClient.getStrings(this.fragment.prefs).getManageAccess());

            ownerDetailView.setVisibility(View.VISIBLE);
            // Owner name and email come from the reply, each prefixed by a localized label and ":
            // ".
            ownerUsername.setText(ApiClient.getStrings(this.fragment.prefs).getOwner() + ": " + ((ShareResponse) shareResponses.get(0)).getData().getOwnerDetails().getUsername());
            mEmailText.setText(ApiClient.getStrings(this.fragment.prefs).getEmail() + ": " + ((ShareResponse) shareResponses.get(0)).getData().getOwnerDetails().getEmail());

            ((RequestBuilder) ((RequestBuilder) Glide.with(this.fragment.getActivity()).load(((ShareResponse) shareResponses.get(0)).getData().getOwnerDetails().getProfilePicture()).error(R.drawable.ic_user)).placeholder(R.drawable.ic_user)).into(profileImage);
            // The back image only dismisses the sheet.
            backImgView.setOnClickListener(new DismissClickListener(sheet));

            fileNameText.setSelected(true);
            fileSizeText.setSelected(true);

            if (this.isFolder) {
                descText.setVisibility(View.VISIBLE);
                createdText.setVisibility(View.VISIBLE);

                // The created date is formatted by prefs with the timezone applied.
                createdText.setText(ApiClient.getStrings(this.fragment.prefs).getCreatedAt() + ": " + this.fragment.prefs.formatDateWithTimezone(this.fragment.items.get(0).getData().getItems().get(this.position).getCreatedAt()));

                StringBuilder builder;
                // A non-null version name is shown instead of the file name, and a null
                // description then hides the description line; unversioned rows show the file name
                // and always set the description text.
                if (this.fragment.items.get(0).getData().getItems().get(this.position).getVersionName() != null) {
                    fileNameText.setText(ApiClient.getStrings(this.fragment.prefs).getFileName() + ": " + this.fragment.items.get(0).getData().getItems().get(this.position).getVersionName());

                    if (this.fragment.items.get(0).getData().getItems().get(this.position).getDescription() == null) {
                        descText.setVisibility(View.GONE);
                    } else {
                        builder = new StringBuilder();
                        descText.setText(builder.append(ApiClient.getStrings(this.fragment.prefs).getDescription()).append(": ").append(this.fragment.items.get(0).getData().getItems().get(this.position).getDescription()).toString());
                    }
                } else {
                    fileNameText.setText(ApiClient.getStrings(this.fragment.prefs).getFileName() + ": " + this.fragment.items.get(0).getData().getItems().get(this.position).getFileName());

                    builder = new StringBuilder();
                    descText.setText(builder.append(ApiClient.getStrings(this.fragment.prefs).getDescription()).append(": ").append(this.fragment.items.get(0).getData().getItems().get(this.position).getDescription()).toString());
                }

                StringBuilder sizeBuilder = new StringBuilder();
                // Size is taken from element 0 of the row's files list, so a file row needs at
                // least one file entry.
                fileSizeText.setText(sizeBuilder.append(ApiClient.getStrings(this.fragment.prefs).getFileSize()).append(": ").append(this.fragment.prefs.formatFileSize(this.fragment.items.get(0).getData().getItems().get(this.position).getFiles().get(0).getFileSize())).toString());

            } else {
                // Folder rows hide the description and created lines and show the folder name and
                // its file count.
                descText.setVisibility(View.GONE);
                createdText.setVisibility(View.GONE);
                fileNameText.setText(ApiClient.getStrings(this.fragment.prefs).getFolderName() + ": " + this.fragment.items.get(0).getData().getItems().get(this.position).getCategoryName());

                StringBuilder sizeBuilder = new StringBuilder();
                fileSizeText.setText(sizeBuilder.append(ApiClient.getStrings(this.fragment.prefs).getFileLabel()).append(": ").append(this.fragment.items.get(0).getData().getItems().get(this.position).getFileCount()).toString());

            }

            // The adapter's first flag is whether the row is editable (editable == 1). The holder
            // gets the wrapped reply, this sheet and its parent layout, which later handlers use.
            filesRecyclerView.setAdapter(new SharedByMeDetailsAdapter(this.fragment.items.get(0).getData().getItems().get(this.position).getEditable() == 1, false, shareResponses, this.fragment.prefs, this.fragment.getContext(), false, new SharedFolderHolder(responses, sheet, parentLayout)));
            filesRecyclerView.setHasFixedSize(true);
            sheet.show();
        } else {
            this.fragment.prefs.showPersistentSnackbar(this.fragment.getView(), ApiClient.getStrings(this.fragment.prefs).getSomethingWentWrongHint());
        }

    }

    public SharedFileDetailsCallback(SharedWithMeFragment fragment, boolean isFolder, int position, HashMap requestParams) {
        this.fragment = fragment;
        this.isFolder = isFolder;
        this.position = position;
        this.requestParams = requestParams;
    }

    // Handles the actions on a user row of the details sheet.
    public class SharedFolderHolder implements SharedByMeDetailsAdapter.ItemActionListener {
        /**
         * Lets handlers built from this holder reach the fragment as owner.fragment, as the result
         * callbacks do through parent.owner.fragment.
         */
        public final SharedFileDetailsCallback owner = SharedFileDetailsCallback.this;
        private final List responses;
        private final BottomSheetDialog sheet;
        private final RelativeLayout parentLayout;

        /**
         * responses is the one-element wrapped reply; the position passed to the handler methods
         * indexes its user list, not the fragment's rows.
         */
        SharedFolderHolder(List responses, BottomSheetDialog sheet, RelativeLayout parentLayout) {
            this.responses = responses;
            this.sheet = sheet;
            this.parentLayout = parentLayout;
        }

        @Override
        public void onShareClick(final int position, String text, View view) {
            PopupMenu popup = new PopupMenu(SharedFileDetailsCallback.this.fragment.getActivity(), view);
            // Each title offers the opposite of the user's current flag: 0 gives the grant text,
            // any other value the prevent text. Example: downloadable 0 titles the download item
            // with the grant-download string.
            TextHelpers.inflateMenuAndFind(popup, popup.getMenuInflater(), R.menu.menu_revoke_user_permission, R.id.menu_download)
                    .setTitle(TextHelpers.getShareEntryAt((ShareResponse) responses.get(0), position).getDownloadable() == 0 ? ApiClient.getStrings(SharedFileDetailsCallback.this.fragment.prefs).getGrantDownload() : ApiClient.getStrings(SharedFileDetailsCallback.this.fragment.prefs).getPreventDownloading());
            Menu menu = popup.getMenu();
            // Same rule for sharing, using the user's shareable value.
            menu.findItem(R.id.menu_sharing).setTitle(TextHelpers.getShareEntryAt((ShareResponse) responses.get(0), position).getShareable() == 0 ? ApiClient.getStrings(SharedFileDetailsCallback.this.fragment.prefs).getGrantShare() : ApiClient.getStrings(SharedFileDetailsCallback.this.fragment.prefs).getPreventShare());
            menu = popup.getMenu();
            // Same rule for editing, using the user's editable value.
            menu.findItem(R.id.menu_editor).setTitle(TextHelpers.getShareEntryAt((ShareResponse) responses.get(0), position).getEditable() == 0 ? ApiClient.getStrings(SharedFileDetailsCallback.this.fragment.prefs).getGrantEditing() : ApiClient.getStrings(SharedFileDetailsCallback.this.fragment.prefs).getPreventEditing());
            // The editing item is shown only when the row itself is editable; this uses the outer
            // row position, not the user index.
            popup.getMenu().findItem(R.id.menu_editor).setVisible(SharedFileDetailsCallback.this.fragment.items.get(0).getData().getItems().get(SharedFileDetailsCallback.this.position).getEditable() == 1);

            // The listener gets this holder, the reply, the user index, the sheet, the details
            // request params and the parent layout to act on the chosen item.
            popup.setOnMenuItemClickListener(new FileActionMenuListener(this, responses, position, sheet, SharedFileDetailsCallback.this.requestParams, parentLayout));
            popup.show();
        }

        @Override
        public void onUserClick(String userId) {
            // The sheet closes and progress shows before the profile request. ProgressHideListener
            // receives this holder.
            sheet.dismiss();
            // Progress is shown while the profile loads; the holder passed to ProgressHideListener
            // gives it a path back to the fragment.
            SharedFileDetailsCallback.this.fragment.shareProgress.show();
            SharedWithMeFragment hostFragment = SharedFileDetailsCallback.this.fragment;

            new ProfileRequester(hostFragment.prefs, userId, hostFragment.getActivity(), new ProgressHideListener(this));

        }
    }
}
