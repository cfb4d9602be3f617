/*
 * Dialog confirm handler that dismisses the dialog and queues a notification request for the file
 * shown in the wrapped details activity. The parameter map comes from a helper that is given
 * signatureRequestHelper, and only fileId is added to it. The request carries the activity's
 * portal token and is sent asynchronously.
 */
package app.contract.listeners;

import android.content.DialogInterface;

import app.network.ApiClient;
import app.helpers.TextHelpers;

import java.util.HashMap;
import java.util.Objects;

/**
 * On confirm, resends the date-change notification for activity.fileId using activity.portalToken.
 * NotificationResendCallback handles both success and failure.
 */
public final class FileDeleteConfirmListener implements DialogInterface.OnClickListener {
    public final ContractFileDetailsCallback wrapper;

    public FileDeleteConfirmListener(ContractFileDetailsCallback wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        Objects.requireNonNull(wrapper);
        dialogInterface.dismiss();
        final HashMap map = TextHelpers.showDialogAndNewMap(wrapper.activity.signatureRequestHelper);
        map.put("fileId", wrapper.activity.fileId);
        ApiClient.getService().sendNotification(map, wrapper.activity.portalToken).enqueue(new NotificationResendCallback(wrapper));
    }
}
