package app.ui.listeners2;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Favourite entry of the file options sheet: closes the sheet and adds or removes the file (or
 * the version, when versionId is set) from the favourites.
 */
public final class FileFavouriteClickListener implements View.OnClickListener {
    public final MyFolderFragment fragment;
    public final TextView textView;
    public final BottomSheetDialog dialog;
    public final String versionId;
    public final String id;
    public final String favourite;

    public FileFavouriteClickListener(MyFolderFragment fragment, TextView textView, BottomSheetDialog dialog, String versionId, String id, String favourite) {
        this.fragment = fragment;
        this.textView = textView;
        this.dialog = dialog;
        this.versionId = versionId;
        this.id = id;
        this.favourite = favourite;
    }

    @Override
    public final void onClick(View view) {
        fragment.preferences.disableClickTemporarily(view);
        fragment.preferences.disableClickTemporarily(textView);
        dialog.dismiss();
        fragment.setFavourite(versionId, id, favourite.equalsIgnoreCase("1"), false, false);
    }
}
