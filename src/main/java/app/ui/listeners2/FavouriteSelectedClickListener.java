package app.ui.listeners2;

import android.view.View;

public final class FavouriteSelectedClickListener implements View.OnClickListener {

    public final MyFolderFragment owner;

    public FavouriteSelectedClickListener(MyFolderFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        MyFolderFragment myFolderFragment = owner;

        myFolderFragment.preferences.bounceViewStrong(view);
        myFolderFragment.preferences.disableClickTemporarily(view);
        // Calls setFavourite with two empty strings followed by false, false, true, so it acts on
        // the selected items.
        myFolderFragment.setFavourite("", "", false, false, true);
    }

}
