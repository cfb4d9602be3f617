package app.ui.listeners2;

import android.view.View;

import app.network.ApiClient;

/**
 * Bounces the view and shows a dialog with the localized info title and message.
 */
public final class FileShareInfoClickListener implements View.OnClickListener {
    public final MyFolderFragment fragment;

    public FileShareInfoClickListener(MyFolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.preferences.bounceViewStrong(view);

        String title = ApiClient.getStrings(fragment.preferences).getInfo();
        String message = ApiClient.getStrings(fragment.preferences).getInfoMessage();
        fragment.showMessageDialog(title, message);
    }
}
