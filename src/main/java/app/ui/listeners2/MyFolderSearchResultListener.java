/*
 * Routes a picked search result. A folder opens inside the fragment; anything else starts the file
 * details screen for request code 212 with a slide-in transition.
 */
package app.ui.listeners2;

import android.content.Intent;
import android.os.Bundle;

import app.files.dialog.SearchDialog.SearchCallback;
import app.helpers.TextHelpers;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivity;

public final class MyFolderSearchResultListener implements SearchCallback {
    public final MyFolderFragment fragment;

    public MyFolderSearchResultListener(MyFolderFragment fragment) { this.fragment = fragment; }

    @Override
    public final void onResult(String name, String id, String type) {
        // Compared case-insensitively, so "Folder" or "FOLDER" also opens the folder; every other
        // type goes to the details screen.
        if (type.equalsIgnoreCase("folder")) {
            fragment.openFolder(id, name, "false");
        } else {
            Intent intent = new Intent(fragment.getActivity(), ViewFilesDetailsActivity.class);
            // Only the name and id carry real values. Every other extra is an empty string, so the
            // details screen has just those two to go on.
            Bundle bundle = TextHelpers.bundleOfTwoStrings("FILE_DESCRIPTION", "", "FILE_HASH_KEY", "");
            bundle.putString("FILE_URL", "");
            bundle.putString("FILE_NAME", name);
            bundle.putString("FILE_ID", id);
            bundle.putString("FILE_TYPE", "");
            bundle.putString("FormattedFileSize", "");
            bundle.putString("mIsFavourite", "");
            intent.putExtras(bundle);
            fragment.startActivityForResult(intent, 212);
            fragment.getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        }
    }
}
