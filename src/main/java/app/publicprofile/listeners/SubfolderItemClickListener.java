/*
 * Item click handler for the public subfolder screen, reading tapped entries from the first
 * element of folderItems. A "category" entry is opened in place: its id and name are pushed onto
 * the activity's stacks, the title is updated and the list reloads. Any other entry opens
 * ViewFilesDetailsActivity for result with a slide transition.
 */
package app.publicprofile.listeners;

import android.content.Intent;
import android.os.Bundle;

import com.welnolia.banjiapp.R;
import profile.filelist.ProfileFileAdapter;
import com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivity;
import com.welnolia.banjiapp.ui.publicProfile.PublicProfileSubfolderActivity;
import app.helpers.TextHelpers;

public final class SubfolderItemClickListener implements ProfileFileAdapter.ProfileFileItemListener {

    public final PublicProfileSubfolderActivity activity;

    public SubfolderItemClickListener(PublicProfileSubfolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int position) {
        if (TextHelpers.getItemFromDescriptor(activity.folderItems.get(0), position).getType().equalsIgnoreCase("category")) {
            activity.currentCategoryId = TextHelpers.getItemFromDescriptor(activity.folderItems.get(0), position).getDocumentId();
            activity.currentCategoryName = TextHelpers.getItemFromDescriptor(activity.folderItems.get(0), position).getCategoryName();
            // Ids and names are pushed together, so both stacks keep the same length, with one
            // entry per folder level entered.
            activity.categoryIdStack.add(activity.currentCategoryId);
            activity.categoryNameStack.add(activity.currentCategoryName);
            activity.titleText.setText(activity.currentCategoryName);
            activity.loadFolder(true);
            return;
        } else {
            String fileName = TextHelpers.getItemFromDescriptor(activity.folderItems.get(0), position).getFileName();
            String documentId = TextHelpers.getItemFromDescriptor(activity.folderItems.get(0), position).getDocumentId();
            Intent intent = new Intent(activity, ViewFilesDetailsActivity.class);
            // The extras match the main profile handler's: name, id, the public-profile marker and
            // four empty strings, followed by request code 212.
            Bundle bundle = TextHelpers.bundleOfTwoStrings("FILE_NAME", fileName, "FILE_ID", documentId);
            bundle.putString("OPENING_PUBLIC_PROFILE_FILE", "TRUE");
            bundle.putString("FILE_DESCRIPTION", "");
            bundle.putString("FILE_HASH_KEY", "");
            bundle.putString("FormattedFileSize", "");
            bundle.putString("mIsFavourite", "");
            intent.putExtras(bundle);

            activity.startActivityForResult(intent, 212);
            activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        }
    }

}
