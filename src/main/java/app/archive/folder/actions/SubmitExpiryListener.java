/*
 * Sends a file's chosen expiry value to the archive API after bouncing the tapped view. A value of
 * 0 counts as no choice and only shows a short toast. Any other value goes with the file id to
 * updateFileTime, and ExpiryUpdateCallback handles the reply with the dialog.
 */
package app.archive.folder.actions;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.welnolia.banjiapp.ui.archive.ArchiveFolderDetailActivity;
import app.network.ApiClient;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class SubmitExpiryListener implements View.OnClickListener
{
    public final ArchiveFolderDetailActivity activity;
    public final AtomicInteger expiryTime;
    public final String fileId;
    public final Dialog dialog;

    public SubmitExpiryListener(final ArchiveFolderDetailActivity activity,
                                final AtomicInteger expiryTime,
                                final String fileId,
                                final Dialog dialog) {
        this.activity = activity;
        this.expiryTime = expiryTime;
        this.fileId = fileId;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view)
    {
        activity.preferences.bounceViewStrong(view);
        // AtomicInteger.toString gives the decimal value, so this branch runs only when the value
        // is 0.
        if (expiryTime.toString().equalsIgnoreCase("0"))
        {
            Toast.makeText(activity, "Select expiy time.", Toast.LENGTH_SHORT).show();
        }
        else
        {
            final HashMap<String, String> data = new HashMap<>();
            data.put("fileId", "" + fileId);
            // Sent as decimal text; for example, a value of 12 goes out as "12".
            data.put("expiretime", "" + expiryTime);
            ApiClient.getArchiveApi().updateFileTime(data, activity.accessToken).enqueue(new ExpiryUpdateCallback(activity, dialog));
        }
    }
}
