/*
 * Item click handler for the public profile's file list. It looks up the tapped entry in the first
 * element of the activity's profileItems through TextHelpers.getItemFromDescriptor. A "category"
 * entry opens PublicProfileSubfolderActivity with the folder id, folder name and profile username.
 * Any other entry opens ViewFilesDetailsActivity for result. Both use a slide-from-right
 * transition.
 */
package app.publicprofile.listeners;

import android.content.Intent;
import android.os.Bundle;

import com.welnolia.banjiapp.R;
import profile.filelist.ProfileFileAdapter;
import com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivity;
import com.welnolia.banjiapp.ui.publicProfile.PublicProfileActivity;
import com.welnolia.banjiapp.ui.publicProfile.PublicProfileSubfolderActivity;
import app.helpers.TextHelpers;

public final class ProfileItemClickListener implements ProfileFileAdapter.ProfileFileItemListener {

    public final PublicProfileActivity activity;

    public ProfileItemClickListener(PublicProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int position) {
        // The type check ignores case, so "Category" also counts as a folder; every other type,
        // whatever it is, is handled as a file.
        if (TextHelpers.getItemFromDescriptor(activity.profileItems.get(0), position).getType().equalsIgnoreCase("category")) {
            Intent intent = new Intent(activity, PublicProfileSubfolderActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("categoryId", TextHelpers.getItemFromDescriptor(activity.profileItems.get(0), position).getDocumentId());
            bundle.putString("categoryName", TextHelpers.getItemFromDescriptor(activity.profileItems.get(0), position).getCategoryName());
            bundle.putString("username", activity.profileUsername);
            intent.putExtras(bundle);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            return;
        } else {
            String fileName = TextHelpers.getItemFromDescriptor(activity.profileItems.get(0), position).getFileName();
            String documentId = TextHelpers.getItemFromDescriptor(activity.profileItems.get(0), position).getDocumentId();
            Intent intent = new Intent(activity, ViewFilesDetailsActivity.class);
            // The details screen gets the name and id plus the public-profile marker "TRUE"; the
            // description, hash key, size and favourite extras are sent as empty strings.
            Bundle bundle = TextHelpers.bundleOfTwoStrings("FILE_NAME", fileName, "FILE_ID", documentId);
            bundle.putString("OPENING_PUBLIC_PROFILE_FILE", "TRUE");
            bundle.putString("FILE_DESCRIPTION", "");
            bundle.putString("FILE_HASH_KEY", "");
            bundle.putString("FormattedFileSize", "");
            bundle.putString("mIsFavourite", "");
            intent.putExtras(bundle);

            // Request code 212 is handed back to the activity's onActivityResult; the subfolder
            // handler sends the same code.
            activity.startActivityForResult(intent, 212);
            activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        }
    }

}
