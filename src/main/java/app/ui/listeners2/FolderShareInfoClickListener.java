/*
 * Bounces the tapped view, then opens a message dialog whose title and message are the info and
 * info-message texts from ApiClient's localized strings for the host's preferences.
 */
package app.ui.listeners2;

import android.view.View;
import app.network.ApiClient;

public final class FolderShareInfoClickListener implements View.OnClickListener {

    public final MyFolderFragment host;

    public FolderShareInfoClickListener(MyFolderFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        // The view bounces first, then the message dialog opens.
        host.preferences.bounceViewStrong(v);
        host.showMessageDialog(ApiClient.getStrings(host.preferences).getInfo(),
                ApiClient.getStrings(host.preferences).getInfoMessage());
    }
}
