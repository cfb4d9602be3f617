/*
 * Ids are collected in list order into ObjectIdBody objects and sent as a JSON array string under
 * the notifications key, with the fragment's auth token. The dialog given to the constructor is
 * not dismissed here; it is handed to the callback.
 */
package app.ui.listeners2;

import android.app.Dialog;
import android.content.DialogInterface;

import app.network.ApiClient;
import app.helpers.TextHelpers;
import app.notification.model.NotificationResponse;
import app.notification.model.ObjectIdBody;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Positive button of the clear-notifications confirmation. It dismisses the confirmation and
 * deletes every item id from the first response in one deleteNotification call.
 */
public final class MyFolderClearNotificationsListener
    implements DialogInterface.OnClickListener {
  public MyFolderClearNotificationsListener(MyFolderFragment fragment, List folders, Dialog dialog) {
    this.fragment = fragment;
    this.folders = folders;
    this.dialog = dialog;
  }

  public final MyFolderFragment fragment;

  /**
   * A raw list whose element 0 must be a NotificationResponse, or the casts below fail.
   */
  public final List folders;

  public final Dialog dialog;

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    dialogInterface.dismiss();
    ArrayList<ObjectIdBody> list = new ArrayList<>();
    for (int index = 0; index < ((NotificationResponse) folders.get(0)).getNotifications().size(); index++) {
      ObjectIdBody body = new ObjectIdBody();
      body.setObjectId(((NotificationResponse) folders.get(0)).getNotifications().get(index).getObjectId());
      list.add(body);
    }
    HashMap<String, String> map = new HashMap<>();
    // With no notifications the loop adds nothing, and an empty JSON array is still sent.
    map.put("notifications", TextHelpers.newBuilderWith("").append(new Gson().toJson(list)).toString());
    ApiClient.getApiService().deleteNotification(map, fragment.authToken).enqueue(new DismissOnSuccessCallback(fragment, dialog));
  }
}
