/*
 * Opens the file details screen for the item at the stored position of the folder list. It reads
 * that item from the first entry of folderList and copies its description, transaction id, name,
 * id, first file's type, formatted size and favourite flag into a bundle. It then starts
 * ViewFilesDetailsActivity with request code 212 and a slide transition.
 */
package app.ui.listeners2;

import android.content.Intent;
import android.os.Bundle;

import app.helpers.TextHelpers;
import app.model.recent.RecentFileItem;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivity;

import java.util.Objects;

public final class OpenFileDetailsRunnable implements Runnable {
    public final MyFolderFragment fragment;
    public final int position;
    public OpenFileDetailsRunnable(MyFolderFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void run() {
        MyFolderFragment folderFragment = fragment;
        Objects.requireNonNull(folderFragment);
        Intent sent = new Intent(folderFragment.getActivity(), ViewFilesDetailsActivity.class);

        Bundle data = new Bundle();
        data.putString("FILE_DESCRIPTION", TextHelpers.newBuilderWith("")
                .append(((RecentFileItem)TextHelpers.getRecentFileItemAt(folderFragment.folderList.get(0), position)).getDescription())
                .toString());
        // Concatenating with "" turns each value into text, so a null getter result arrives as the
        // string "null" rather than as a missing extra.
        data.putString("FILE_HASH_KEY", "" + ((RecentFileItem)TextHelpers.getRecentFileItemAt(folderFragment.folderList.get(0), position)).getTransactionId());
        data.putString("FILE_NAME", "" + ((RecentFileItem)TextHelpers.getRecentFileItemAt(folderFragment.folderList.get(0), position)).getFileName());
        data.putString("FILE_ID", "" + ((RecentFileItem)TextHelpers.getRecentFileItemAt(folderFragment.folderList.get(0), position)).getId());
        // Only the first attached file is read, so the item's getFiles() list must have at least
        // one entry.
        data.putString("FILE_TYPE", "" + ((RecentFileItem)TextHelpers.getRecentFileItemAt(folderFragment.folderList.get(0), position)).getFiles().get(0).getFileType());

        StringBuilder builder = new StringBuilder().append("");
        // The outer putString stores the favourite flag under mIsFavourite; the size formatted by
        // appendFormattedValue is passed to putStringAndAppend with the key FormattedFileSize.
        data.putString("mIsFavourite", TextHelpers.putStringAndAppend(data, "FormattedFileSize",
                TextHelpers.appendFormattedValue(folderFragment.preferences, ((RecentFileItem)TextHelpers.getRecentFileItemAt(folderFragment.folderList.get(0), position)).getFiles().get(0).getFileSize(), builder), "")
                .append(((RecentFileItem)TextHelpers.getRecentFileItemAt(folderFragment.folderList.get(0), position)).getFavourite()).toString());

        sent.putExtras(data);
        folderFragment.startActivityForResult(sent, 212);
        // The transition override comes right after the launch so that it applies to this activity
        // start.
        folderFragment.getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }
}
