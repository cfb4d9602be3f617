/*
 * Turns each notification of the first NotificationResponse in items into an ObjectIdBody holding
 * its object id. Gson serializes the list into one JSON array string under the "notifications"
 * key. The request is sent with the fragment's auth token, and HomeClearNotificationsCallback
 * receives the stored dialog.
 */
package app.ui.listeners2;

import android.app.Dialog;
import android.content.DialogInterface;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.helpers.TextHelpers;
import app.notification.model.NotificationResponse;
import app.notification.model.ObjectIdBody;
import app.network.ApiClient;

/**
 * On confirming, deletes every notification in the first response of items through a single
 * deleteNotification call.
 */
public final class HomeClearNotificationsListener implements DialogInterface.OnClickListener {
    public final HomeDashboardFragment fragment;
    public final List items;
    public final Dialog dialog;

    public HomeClearNotificationsListener(HomeDashboardFragment fragment, List items, Dialog dialog) {
        this.fragment = fragment;
        this.items = items;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // This dismisses the DialogInterface parameter, which shadows the field. The stored Dialog
        // reaches only the callback, through this.dialog.
        dialog.dismiss();
        ArrayList list = new ArrayList<>();
        // An empty notification list still sends the request, carrying an empty JSON array.
        for (int i = 0; i < ((NotificationResponse) items.get(0)).getNotifications().size(); i++) {
            ObjectIdBody body = new ObjectIdBody();
            body.setObjectId(((NotificationResponse) items.get(0)).getNotifications().get(i).getObjectId());
            list.add(body);
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("notifications", TextHelpers.newBuilderWith("").append(new Gson().toJson(list)).toString());
        ApiClient.getService().deleteNotification(map, fragment.authToken)
                .enqueue(new HomeClearNotificationsCallback(fragment, this.dialog));
    }
}
