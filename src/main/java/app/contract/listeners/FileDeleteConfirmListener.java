package app.contract.listeners;

import android.content.DialogInterface;

import app.network.ApiClient;
import app.helpers.TextHelpers;

import java.util.HashMap;
import java.util.Objects;

/**
 * On confirm, deletes activity.fileId using activity.token. ContractFileRefreshCallback handles
 * both success and failure.
 */
public final class FileDeleteConfirmListener implements DialogInterface.OnClickListener {
    public final FileActionsHandler.dialog wrapper;

    public FileDeleteConfirmListener(FileActionsHandler.dialog wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        final FileActionsHandler.dialog wrapper = this.wrapper;
        Objects.requireNonNull(wrapper);
        // The dialog is closed before the request is sent.
        dialogInterface.dismiss();
        final HashMap map = TextHelpers.showDialogAndNewMap(wrapper.outer.activity.signatureRequestHelper);
        map.put("fileId", wrapper.outer.activity.fileId);
        ApiClient.getService().removeFile(map, wrapper.outer.activity.token).enqueue(new ContractFileRefreshCallback(wrapper));
    }
}
