/*
 * Runnable that opens the file details screen for one favorite. It reads the item at index from
 * the fragment's first items list through a helper. It fills a bundle with the description, name,
 * id and first file's type, leaves FILE_HASH_KEY empty, and adds size and favourite values. It
 * then starts the activity without waiting for a result, using a slide transition.
 */
package app.ui.listeners2;

import android.content.Intent;
import android.os.Bundle;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivity;

import app.filemanager.FileItem;
import app.helpers.TextHelpers;

public final class OpenFileDetailsTask implements Runnable {
    public final FavoritesFragment fragment;
    public final int index;

    @Override
    public final void run() {
        Intent intent = new Intent(fragment.getActivity(), ViewFilesDetailsActivity.class);
        Bundle bundle = new Bundle();

        bundle.putString("FILE_DESCRIPTION", ((FileItem) TextHelpers.getItemFromCollection(fragment.items.get(0), index)).getDescription());
        // No transaction id is read for favorites, so the hash key is always an empty string.
        bundle.putString("FILE_HASH_KEY", "");
        bundle.putString("FILE_NAME", ((FileItem) TextHelpers.getItemFromCollection(fragment.items.get(0), index)).getFileName());
        // Values are put directly, without concatenating with an empty string, so a null field
        // stays null in the bundle.
        bundle.putString("FILE_ID", ((FileItem) TextHelpers.getItemFromCollection(fragment.items.get(0), index)).getId());
        bundle.putString("FILE_TYPE", ((FileItem) TextHelpers.getItemFromCollection(fragment.items.get(0), index)).getFiles().get(0).getFileType());
        StringBuilder builder = new StringBuilder().append("");
        bundle.putString("mIsFavourite", TextHelpers.putStringAndAppend(bundle, "FormattedFileSize", TextHelpers.appendFormattedValue(fragment.prefs, ((FileItem) TextHelpers.getItemFromCollection(fragment.items.get(0), index)).getFiles().get(0).getFileSize(), builder), "").append(((FileItem) TextHelpers.getItemFromCollection(fragment.items.get(0), index)).getIsFavourite()).toString());
        intent.putExtras(bundle);
        fragment.startActivity(intent);
        fragment.getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    public OpenFileDetailsTask(FavoritesFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }
}
