/*
 * Sends the chosen expiry time for one archive file to the server, or asks the user to pick a time
 * first.
 */
package app.ui.listeners2;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;
import app.network.ApiClient;

public final class ExpiryClickListener implements View.OnClickListener {

    public final ArchiveDashboardFragment host;
    public final AtomicInteger expireTime;
    public final String fileId;
    public final Dialog dialog;

    public ExpiryClickListener(ArchiveDashboardFragment host, AtomicInteger expireTime, String fileId, Dialog dialog) {
        this.host = host;
        this.expireTime = expireTime;
        this.fileId = fileId;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        host.session.bounceViewStrong(v);
        // A value of 0 sends nothing and shows the select-expiry-time toast; any other value is
        // sent as its decimal text.
        if (!expireTime.toString().equalsIgnoreCase("0")) {
            HashMap<String, String> params = new HashMap<>();
            params.put("fileId", fileId + "");
            params.put("expiretime", expireTime + "");
            // On a successful reply, ResponseBodyCallback closes this dialog and reloads the
            // host's files.
            ApiClient.getArchiveApi().updateFileTime(params, host.userToken)
                    .enqueue(new ResponseBodyCallback(host, dialog));
        } else {
            Toast.makeText(host.getActivity(), ApiClient.getStrings(host.session).getSelectExpiryTime(), Toast.LENGTH_SHORT).show();
        }
    }
}
