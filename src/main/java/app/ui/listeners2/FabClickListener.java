package app.ui.listeners2;

import android.view.View;

/**
 * Floating button handler. It animates and briefly disables the tapped view, then shares with an
 * empty username.
 */
public final class FabClickListener implements View.OnClickListener {
    public final MyFolderFragment fragment;
    public FabClickListener(MyFolderFragment fragment) {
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
