/*
 * Handles taps on items in the home notification dialog, always reading notification pos from the
 * first NotificationResponse in items. When open is set, the message type picks the action: open a
 * shared folder, file, version or contract; open the received-shares screen; show a pricing dialog
 * for subscription types; or show a verification reject reason. Otherwise the notification's
 * object id is sent for deletion, and HomeDeleteNotificationCallback handles the reply using the
 * earlier response, the dialog and the layout.
 */
package app.ui.listeners2;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.share.SharedActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;

import app.files.dialog.PricingNotificationDialog;
import app.files.listeners.NotificationAdapter;
import app.helpers.TextHelpers;
import app.helpers2.AppUtils;
import app.network.ApiClient;
import app.notification.model.NotificationResponse;
import app.notification.model.ObjectIdBody;
import retrofit2.Response;

public final class HomeNotificationItemListener implements NotificationAdapter.NotificationCallback {
    public HomeNotificationItemListener(HomeDashboardFragment owner, List items,
                                  Dialog dialog, Response response, RelativeLayout layout) {
        this.owner = owner;
        this.items = items;
        this.dialog = dialog;
        this.response = response;
        this.layout = layout;
    }

    @Override
    public final void onItemClick(int pos, View view, boolean open) {
        Objects.requireNonNull(owner);
        // Stays empty unless a file_version_share notification is flagged as a version; it is
        // passed as the last argument of openSharedItem.
        String versionId = "";
        // open is false for the delete action, which is handled in the else branch below.
        if (open) {
            // A notification with no message type does nothing when opened.
            if (((NotificationResponse) items.get(0))
                    .getNotifications().get(pos).getMsgType() != null) {
                // True when the item was shared by someone other than the signed-in user; a
                // notification with no owner id counts as shared by another.
                boolean sharedByOther;
                if (((NotificationResponse) items.get(0))
                        .getNotifications().get(pos).getOwnerSharedId() != null) {
                    String ownerSharedId = ((NotificationResponse) items.get(0))
                            .getNotifications().get(pos).getOwnerSharedId();
                    AppUtils sessionManager = owner.sessionManager;
                    Objects.requireNonNull(sessionManager);
                    String userId;
                    try {
                        if (sessionManager.getUserProfile() != null) {
                            userId = sessionManager.getUserProfile().getString("_id");
                        } else {
                            userId = "";
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        userId = "";
                    }
                    // Compares case-insensitively against the profile _id. If the profile is
                    // missing or unreadable, the id is "", so any non-empty owner id counts as
                    // another user.
                    sharedByOther = !ownerSharedId.equalsIgnoreCase(userId);
                } else {
                    sharedByOther = true;
                }
                String referenceId = ((NotificationResponse) items.get(0))
                        .getNotifications().get(pos).getReferenceId();
                String name = ((NotificationResponse) items.get(0))
                        .getNotifications().get(pos).getName();
                String msgType =
                        ((NotificationResponse) items.get(0))
                                .getNotifications().get(pos).getMsgType();
                // Folder shares pass false as the fifth argument and close the notification
                // dialog. The other share types pass true and leave the dialog open.
                if (msgType.equalsIgnoreCase("folder_share")) {
                    HomeDashboardFragment.openSharedItem(owner, name, referenceId, sharedByOther,
                            false, false, "");
                    dialog.dismiss();
                } else {
                    HomeDashboardFragment fragment;
                    boolean isContract;
                    // contract_share skips the chain below and goes straight to openSharedItem
                    // with isContract true and an empty version id.
                    if (msgType.equalsIgnoreCase("contract_share")) {
                        fragment = owner;
                        isContract = true;
                        versionId = "";
                    } else {
                        // file_share skips this block and reaches openSharedItem with isContract
                        // false; only other types enter here.
                        if (!msgType.equalsIgnoreCase("file_share")) {
                            // multiple_share opens SharedActivity with SENT false and request code
                            // 216, then returns without closing the dialog.
                            if (msgType.equalsIgnoreCase("multiple_share")) {
                                HomeDashboardFragment homeFragment = owner;
                                int noFlag = HomeDashboardFragment.NO_FLAG;
                                Objects.requireNonNull(homeFragment);
                                Intent intent = new Intent(homeFragment.getActivity(), SharedActivity.class);
                                TextHelpers.putBooleanExtraBundle("SENT", false, intent);
                                TextHelpers.startActivityWithTransition(homeFragment, intent,
                                        216, R.anim.slide_from_right,
                                        R.anim.slide_to_left);
                                return;
                            }
                            if (!msgType.equalsIgnoreCase("file_version_share")) {
                                // The subscription and renewal types go to
                                // PricingNotificationDialog below; every other type reaches the
                                // verification check.
                                if (!msgType.equalsIgnoreCase("SUBSCRIBE_CANCEL")
                                        && !msgType.equalsIgnoreCase("SUBSCRIBE_SUSPEND")
                                        && !msgType.equalsIgnoreCase("SUBSCRIBE_ACTIATED")
                                        && !msgType.equalsIgnoreCase(
                                        "SUBSCRIBE_PAYMENT_SUCCESS")
                                        && !msgType.equalsIgnoreCase("RENEW_REMINDER")) {
                                    // Only Profile_verification_Reject with a non-null, non-empty
                                    // reject reason gets past this check. Approved, unknown types,
                                    // and a null or empty reason all return without any action.
                                    if (msgType.equalsIgnoreCase("Profile_verification_Approved")
                                            || !msgType.equalsIgnoreCase("Profile_verification_Reject")
                                            || ((NotificationResponse) items.get(0)).getNotifications().get(pos).getVerificationRejectReason() == null
                                            || ((NotificationResponse) items.get(0)).getNotifications().get(pos).getVerificationRejectReason().equalsIgnoreCase("")) {
                                        return;
                                    }
                                    // Empty title; the reject reason is the message body.
                                    owner.showMessageDialog("",
                                            TextHelpers.newBuilderWith("")
                                                    .append(((NotificationResponse) items.get(0)).getNotifications().get(pos).getVerificationRejectReason())
                                                    .toString());
                                    return;
                                }

                                HomeDashboardFragment homeFragment = owner;
                                // The dialog receives the message type, the whole items list and
                                // pos, and this branch then returns.
                                new PricingNotificationDialog(homeFragment.sessionManager,
                                        homeFragment.getActivity(), msgType, items, pos);
                                return;
                            }
                            // For file_version_share, the version id is sent only when the
                            // notification is flagged as a version; otherwise it opens like a
                            // plain file share.
                            if (((NotificationResponse) items.get(0))
                                    .getNotifications().get(pos).isVersion()) {
                                versionId =
                                        ((NotificationResponse) items.get(0))
                                                .getNotifications().get(pos).getVersionId();
                            }
                        }
                        fragment = owner;
                        isContract = false;
                    }
                    HomeDashboardFragment.openSharedItem(fragment, name, referenceId, sharedByOther,
                            true, isContract, versionId);
                }
            }
        } else {
            // The body is a JSON array with one object id, serialized by Gson and sent under the
            // notifications key. For example, one tapped item gives a one-element array.
            ArrayList list = new ArrayList<>();
            ObjectIdBody body = new ObjectIdBody();
            body.setObjectId(((NotificationResponse) items.get(0))
                    .getNotifications().get(pos).getObjectId());
            list.add(body);
            HashMap<String, String> map = new HashMap<>();
            map.put("notifications",
                    TextHelpers.newBuilderWith("").append(new Gson().toJson(list)).toString());
            // HomeDeleteNotificationCallback receives the response, dialog and layout to act on once the server
            // replies.
            ApiClient.getApiService().deleteNotification(map,
                    owner.authToken)
                    .enqueue(new HomeDeleteNotificationCallback(owner, response, dialog, layout));
        }

    }

    public final HomeDashboardFragment owner;
    /**
     * The first element must be a NotificationResponse; later elements are never read here.
     */
    public final List items;
    public final Dialog dialog;
    /**
     * Not read here; it is only handed to the delete callback.
     */
    public final Response response;
    public final RelativeLayout layout;
}
