package app.ui.listeners2;

import android.view.View;

public final class FilterResetClickListener implements View.OnClickListener {

    public final MyFolderFragment owner;

    public FilterResetClickListener(MyFolderFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        MyFolderFragment myFolderFragment = owner;

        myFolderFragment.preferences.bounceViewStrong(view);
        myFolderFragment.preferences.disableClickTemporarily(view);
        // Calls setFavourite with two empty strings followed by false, false, true to reset the
        // list.
        myFolderFragment.setFavourite("", "", false, false, true);
    }

}
