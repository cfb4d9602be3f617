/*
 * Runnable that opens the file details screen for one entry of a category response and waits for a
 * result under request code 212. For every field it looks up the item at index through a helper.
 * It copies the description, transaction id, first file's URL and type, file name and id into a
 * bundle as strings. It then adds the size and favourite values and starts the activity with a
 * slide transition.
 */
package app.ui.listeners2;

import android.content.Intent;
import android.os.Bundle;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.details.ViewFilesDetailsActivity;

import app.model.category.CategoryItem;
import app.model.category.CategoryResponse;
import app.helpers.TextHelpers;

public final class OpenFileDetailsForResultTask implements Runnable {
    public final MyFolderFragment fragment;
    public final CategoryResponse file;
    public final int index;

    @Override
    public final void run() {
        Intent intent = new Intent(fragment.getActivity(), ViewFilesDetailsActivity.class);
        Bundle bundle = new Bundle();

        bundle.putString("FILE_DESCRIPTION", TextHelpers.newBuilderWith("").append(((CategoryItem) TextHelpers.getItemFromListDescriptor(file, index)).getDescription()).toString());
        // Concatenating with an empty string turns a null value into the text null, so the bundle
        // never holds null for these keys.
        bundle.putString("FILE_HASH_KEY", "" + ((CategoryItem) TextHelpers.getItemFromListDescriptor(file, index)).getTransactionId());
        // Only the item's first file supplies URL, type and size; an item with an empty files list
        // fails at get(0).
        bundle.putString("FILE_URL", "" + ((CategoryItem) TextHelpers.getItemFromListDescriptor(file, index)).getFiles().get(0).getUrl());
        bundle.putString("FILE_NAME", "" + ((CategoryItem) TextHelpers.getItemFromListDescriptor(file, index)).getFileName());
        bundle.putString("FILE_ID", "" + ((CategoryItem) TextHelpers.getItemFromListDescriptor(file, index)).getId());
        bundle.putString("FILE_TYPE", "" + ((CategoryItem) TextHelpers.getItemFromListDescriptor(file, index)).getFiles().get(0).getFileType());
        StringBuilder builder = new StringBuilder().append("");
        // The nested helpers take the first file's size and the builder. The favourite value is
        // appended to what putStringAndAppend returns, and the resulting text is stored as
        // mIsFavourite.
        bundle.putString("mIsFavourite", TextHelpers.putStringAndAppend(bundle, "FormattedFileSize", TextHelpers.appendFormattedValue(fragment.preferences, ((CategoryItem) TextHelpers.getItemFromListDescriptor(file, index)).getFiles().get(0).getFileSize(), builder), "").append(((CategoryItem) TextHelpers.getItemFromListDescriptor(file, index)).getFavourite()).toString());
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, 212);
        fragment.getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    public OpenFileDetailsForResultTask(MyFolderFragment fragment, CategoryResponse file, int index) {
        this.fragment = fragment;
        this.file = file;
        this.index = index;
    }
}
