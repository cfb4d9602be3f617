/*
 * Decides what a tap on a notification row does from the row's msgType, reading the row by
 * position from the first NotificationResponse in items. Share notifications open the item through
 * MyFolderFragment.openSharedItem, and multiple shares start SharedActivity. Subscription notices
 * open PricingNotificationDialog, and a rejected profile verification shows its reason. The delete
 * path sends one ObjectIdBody and passes response, dialog and layout to
 * MyFolderDeleteNotificationCallback.
 */
package app.ui.listeners2;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.share.SharedActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

import retrofit2.Response;

import app.files.dialog.PricingNotificationDialog;
import app.files.listeners.NotificationAdapter;
import app.helpers.TextHelpers;
import app.helpers2.AppUtils;
import app.notification.model.NotificationItem;
import app.notification.model.NotificationResponse;
import app.notification.model.ObjectIdBody;
import app.network.ApiClient;

/**
 * Handles notification row taps. When open is true, the notified item is opened according to its
 * type. When open is false, only this one notification is sent to deleteNotification.
 */
public final class MyFolderNotificationItemListener implements NotificationAdapter.NotificationCallback {
    public final MyFolderFragment handler;
    public final List items;
    public final Dialog dialog;
    /**
     * Used only to be handed to MyFolderDeleteNotificationCallback in the delete path.
     */
    public final Response response;
    public final RelativeLayout layout;

    public MyFolderNotificationItemListener(MyFolderFragment handler, List items, Dialog dialog, Response response, RelativeLayout layout) {
        this.handler = handler;
        this.items = items;
        this.dialog = dialog;
        this.response = response;
        this.layout = layout;
    }

    @Override
    public final void onItemClick(int position, View view, boolean open) {
        // Stays empty except for file_version_share rows whose item reports isVersion true.
        String versionId = "";
        if (open) {
            NotificationItem item = ((NotificationResponse) items.get(0)).getNotifications()
                    .get(position);
            // Rows with no msgType do nothing.
            if (item.getMsgType() != null) {
                // The item counts as received unless the current user is its sender
                boolean isReceived;
                // Decides received by comparing the sender id, ignoring case, with the "_id" of
                // the stored user profile. A missing or unreadable profile gives an empty user id,
                // so the row counts as received unless the sender id is also empty. A row with no
                // owner id counts as received.
                if (item.getOwnerSharedId() != null) {
                    String senderId = item.getOwnerSharedId();
                    AppUtils preferences = handler.preferences;
                    String userId;
                    try {
                        if (preferences.getUserProfile() != null) {
                            userId = preferences.getUserProfile().getString("_id");
                        } else {
                            userId = "";
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        userId = "";
                    }
                    isReceived = !senderId.equalsIgnoreCase(userId);
                } else {
                    isReceived = true;
                }
                String itemName = item.getName();
                String itemId = item.getReferenceId();
                String type = item.getMsgType();
                // Only this branch dismisses the notification dialog. It opens the folder with the
                // three following flags false and an empty version id.
                if (type.equalsIgnoreCase("folder_share")) {
                    MyFolderFragment.openSharedItem(handler, itemId, itemName, isReceived, false, false, false, "");
                    dialog.dismiss();
                } else {
                    boolean isContract;
                    if (type.equalsIgnoreCase("contract_share")) {
                        isContract = true;
                        versionId = "";
                    } else {
                        if (!type.equalsIgnoreCase("file_share")) {
                            // A multiple share starts SharedActivity for result with request code
                            // 216 and SENT false, plays the slide animation, and returns without
                            // calling openSharedItem.
                            if (type.equalsIgnoreCase("multiple_share")) {
                                Fragment fragment = handler;
                                Intent intent = new Intent(fragment.getActivity(), SharedActivity.class);
                                TextHelpers.putBooleanExtraBundle("SENT", false, intent);
                                fragment.startActivityForResult(intent, 216);
                                fragment.getActivity()
                                        .overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                return;
                            }
                            if (!type.equalsIgnoreCase("file_version_share")) {
                                // The five subscription and renewal types open a
                                // PricingNotificationDialog with the whole list and the position,
                                // then stop.
                                if (!type.equalsIgnoreCase("SUBSCRIBE_CANCEL")
                                        && !type.equalsIgnoreCase("SUBSCRIBE_SUSPEND")
                                        && !type.equalsIgnoreCase("SUBSCRIBE_ACTIATED")
                                        && !type.equalsIgnoreCase("SUBSCRIBE_PAYMENT_SUCCESS")
                                        && !type.equalsIgnoreCase("RENEW_REMINDER")) {
                                    // Reached only by types not handled above. The reject reason
                                    // is shown only when the type is Profile_verification_Reject
                                    // and the reason is non-null and non-empty; approvals and
                                    // every other type return with no action.
                                    if (type.equalsIgnoreCase("Profile_verification_Approved")
                                            || !type.equalsIgnoreCase("Profile_verification_Reject")
                                            || item.getVerificationRejectReason() == null
                                            || item.getVerificationRejectReason().equalsIgnoreCase("")) {
                                        return;
                                    }
                                    handler.showMessageDialog("",
                                            TextHelpers.newBuilderWith("").append(item.getVerificationRejectReason()).toString());
                                    return;
                                }
                                MyFolderFragment folderFragment = handler;
                                new PricingNotificationDialog(folderFragment.preferences, folderFragment.getActivity(),
                                        type, items, position);
                                return;
                            }
                            // file_version_share falls through to open the file, adding the
                            // version id only when the row is a version.
                            if (item.isVersion()) {
                                versionId = item.getVersionId();
                            }
                        }
                        isContract = false;
                    }
                    // Contract, file and file version shares arrive here with the fourth flag
                    // true, and isContract is true only for contract_share. For example, a
                    // file_share row opens with isContract false and an empty version id.
                    MyFolderFragment.openSharedItem(handler, itemId, itemName, isReceived, true, isContract,
                            false, versionId);
                }
            }
        } else {
            // Delete path: the body is a one-element JSON array with this row's object id, sent
            // under the "notifications" key with the fragment's auth token.
            ArrayList list = new ArrayList<>();
            ObjectIdBody body = new ObjectIdBody();
            body.setObjectId(((NotificationResponse) items.get(0)).getNotifications().get(position)
                    .getObjectId());
            list.add(body);
            HashMap<String, String> map = new HashMap<>();
            map.put("notifications", TextHelpers.newBuilderWith("").append(new Gson().toJson(list)).toString());
            ApiClient.getService().deleteNotification(map, handler.authToken)
                    .enqueue(new MyFolderDeleteNotificationCallback(handler, response, dialog, layout));
        }
    }
}
