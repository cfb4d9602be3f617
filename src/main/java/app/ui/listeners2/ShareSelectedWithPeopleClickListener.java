package app.ui.listeners2;

import android.view.View;

/**
 * Share button of the selection bar. It animates and briefly disables the tapped view, then starts
 * sharing the selected items with people.
 */
public final class ShareSelectedWithPeopleClickListener implements View.OnClickListener {
    public final MyFolderFragment fragment;
    public ShareSelectedWithPeopleClickListener(MyFolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        MyFolderFragment folderFragment = fragment;
        folderFragment.preferences.bounceViewStrong(view);
        folderFragment.preferences.disableClickTemporarily(view);

        folderFragment.shareWithUsername("", true, true, 0);
    }
}
