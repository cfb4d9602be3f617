/*
 * Receives push messages, wakes the screen when the device is not interactive, and turns each
 * message with a notification payload into a system notification through showNotification. The
 * payload's data map picks one of three paths. A KYC message, or a message with a verifyKey, opens
 * a portal activity on tap and carries the stored portal token. Any other message is posted
 * plainly and raises a stored unread count and a LiveData signal. All message notifications share
 * id 1, so each new one replaces the last, while static helpers show, update and cancel
 * upload-progress notifications through one shared builder and id.
 */
package com.welnolia.banjiapp.functions.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;

import com.welnolia.banjiapp.BaseApp;
import com.welnolia.banjiapp.R;
import com.welnolia.portal.activity.WelnoliaProfileActivity;
import com.welnolia.portal.activity.TwoAuthActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import androidx.core.app.NotificationCompat;
import androidx.lifecycle.MutableLiveData;

import java.util.Objects;

import app.helpers2.AppUtils;

import org.json.JSONException;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public String TAG = "FirebaseMessagingService";

    public NotificationManager notificationManager;
    public NotificationCompat.Builder notificationBuilder;
    public AppUtils session;
    /**
     * Set by onMessageReceived before showNotification runs; showNotification reads title, body
     * and data from it, so it must not be called before a message arrives.
     */
    public RemoteMessage remoteMessage;
    /**
     * Counts plain messages for this service instance only; the count that persists is the
     * NOTIFICATION_COUNTS preference.
     */
    public int notificationCount = 0;

    // Upload progress notifications; message notifications use id 1.
    public static int uploadNotificationId = 100;
    /**
     * Id of the most recently shown upload notification, the only one cancelUploadNotification
     * removes.
     */
    public static int shownUploadId;
    /**
     * Shared by every upload; showUploadNotification must run before updateUploadNotification, or
     * this is still null.
     */
    public static NotificationCompat.Builder uploadBuilder;

    /**
     * Pre-increments, so the first id handed out is 101, which keeps upload ids clear of message
     * id 1.
     */
    public static int getNotificationId() {
        uploadNotificationId++;
        return uploadNotificationId;
    }

    /**
     * On Android 8+ it creates the low-importance upload channel before posting. It then posts an
     * ongoing notification with an empty 0-of-100 bar and keeps the builder and id for later
     * updates.
     */
    public static void showUploadNotification(Context context, String fileName, int id) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel("upload", "Uploads", NotificationManager.IMPORTANCE_LOW));
        }
        uploadBuilder = new NotificationCompat.Builder(context, "upload")
                .setSmallIcon(R.drawable.ic_notification_icon)
                .setContentTitle(fileName)
                .setOngoing(true)
                .setProgress(100, 0, false);
        shownUploadId = id;
        manager.notify(id, uploadBuilder.build());
    }

    /**
     * Changes the shared builder and reposts it under the given id, using the application context
     * so no caller context is needed. At percent 100 the notification stops being ongoing, so the
     * user can swipe it away.
     */
    public static void updateUploadNotification(int id, int percent, String fileName, String progressText) {
        uploadBuilder.setContentTitle(fileName)
                .setContentText(progressText)
                .setProgress(100, percent, false)
                .setOngoing(percent < 100);
        NotificationManager manager = (NotificationManager) BaseApp.appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(id, uploadBuilder.build());
    }

    public static void cancelUploadNotification(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(shownUploadId);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        this.remoteMessage = remoteMessage;
        // A new AppUtils for each message; showNotification reads the profile, portal token and
        // preferences through it.
        session = new AppUtils(MyFirebaseMessagingService.this);

        //WAKE UP DEVICE

        try {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            // Wakes the screen only when it is off; a timed acquire releases itself after 5000 ms,
            // so no release call is needed.
            if (!pm.isInteractive()) {
                PowerManager.WakeLock wl = pm.newWakeLock(
                        PowerManager.SCREEN_BRIGHT_WAKE_LOCK |
                                PowerManager.ACQUIRE_CAUSES_WAKEUP,
                        "baseApp:notificationLock");
                wl.acquire(5000);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0)
            new StringBuilder("Message data payload: ").append(remoteMessage.getData()).toString();


        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {

            try {
                remoteMessage.getNotification().getTitle();

                remoteMessage.getNotification().getBody();

                // notified marks that showNotification has been reached. If showNotification
                // throws, the catch rethrows to the outer handler instead of posting a second
                // time. If reading the power state fails first, the catch still posts once.
                boolean notified = false;
                try {
                    PowerManager powerManager = (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);
                    boolean isScreenOn = powerManager.isScreenOn();
                    notified = true;

                    // Both branches post the same notification, so the screen state does not
                    // change the result.
                    if (isScreenOn) {
                        showNotification();
                    } else {
                        showNotification();
                    }

                } catch (Exception e) {
                    if (notified) throw e;
                    showNotification();
                }

            } catch (Exception e) {
                e.printStackTrace();
                e.getLocalizedMessage();
            }
        }
    }


    /**
     * Process-wide holder for a LiveData that receives "1" after each plain message;
     * showNotification creates current on first use.
     */
    public static class NotificationSignal {
        public static NotificationSignal current;
        public MutableLiveData<String> signal = new MutableLiveData<>();
    }

    public void showNotification() {

        // Builds a suffix such as " (sam)" from the profile's username for the channel name. With
        // no session the suffix is empty. When the profile is missing or reading username throws,
        // it becomes " ()".
        String username;
        if (session != null) {
            String profileName;
            try {
                profileName = session.getUserProfile() != null ? session.getUserProfile().getString("username") : "";
            } catch (JSONException e) {
                e.printStackTrace();
                profileName = "";
            }
            if (profileName != null) {
                AppUtils profileSession = session;
                Objects.requireNonNull(profileSession);
                String suffixName;
                try {
                    suffixName = profileSession.getUserProfile() != null ? profileSession.getUserProfile().getString("username") : "";
                } catch (JSONException e) {
                    e.printStackTrace();
                    suffixName = "";
                }
                username = " (" + suffixName + ")";
            } else {
                username = "";
            }
        } else {
            username = "";
        }
        //---------ADD NOTIFICATION CHANNEL FOR API ORIO>/ANDROID 8+
        notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        // Every message notification uses channel "1". Once the channel exists,
        // createNotificationChannel with this id only updates name and description, so importance,
        // sound and vibration keep their first values.
        String NOTIFICATION_CHANNEL_ID = "1";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "Sharing And General Notifications" + username, importance);

            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationChannel.setDescription("Banji-app");
            notificationChannel.enableVibration(true);
            notificationChannel.setImportance(NotificationManager.IMPORTANCE_HIGH);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                notificationChannel.setAllowBubbles(true);

            // On Android 8+ sound and vibration come from the channel; the builder's own sound,
            // defaults and priority below apply only on older versions.
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_REQUEST)
                    .build();
            notificationChannel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), audioAttributes);
            // Values alternate wait and vibrate durations in milliseconds, starting with a 100 ms
            // wait.
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationManager.createNotificationChannel(notificationChannel);
        }


        try {
            BitmapFactory.decodeResource(BaseApp.appContext.getResources(), R.drawable.logo_app_not);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Names the same channel id, so on Android 8+ the notification takes the settings of the
        // channel created above.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), NOTIFICATION_CHANNEL_ID);
        // small icon of the notification
        builder.setSmallIcon(R.drawable.ic_notification_icon);
        builder.setLargeIcon(BitmapFactory.decodeResource(BaseApp.appContext.getResources(), R.drawable.logo_app));
        builder.setContentTitle(remoteMessage.getNotification().getTitle());
        builder.setContentText(remoteMessage.getNotification().getBody());
        // auto-cancel on tap
        builder.setAutoCancel(true);
        builder.setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_CHILDREN);
        builder.setTicker(remoteMessage.getNotification().getBody());
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(remoteMessage.getNotification().getBody());
        builder.setStyle(bigTextStyle);
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        // -1 is DEFAULT_ALL: default sound, vibration and lights on versions without channels.
        builder.setDefaults(-1);
        // "msg" is the value of NotificationCompat.CATEGORY_MESSAGE.
        builder.setCategory("msg");
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        notificationBuilder = builder;

        //Add KYC as Notification Scope

        if (remoteMessage.getData().get("messageType") != null && remoteMessage.getData().get("messageType").equalsIgnoreCase("user-kyc")) {

            // Without a non-empty portal token the KYC message is dropped: nothing is posted and
            // no count changes.
            if (session.getPortalToken() != null && !session.getPortalToken().equalsIgnoreCase("")) {

                Bundle notifyBundle = new Bundle();
                notifyBundle.putString("PORTAL_TOKEN", session.getPortalToken());

                Intent twoAuthIntent = new Intent(getApplicationContext(), WelnoliaProfileActivity.class);
                twoAuthIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                twoAuthIntent.putExtras(notifyBundle);
                // Request code 102, distinct from the 101 used below, keeps the two PendingIntents
                // apart, so FLAG_UPDATE_CURRENT on one does not replace the other's extras.
                // FLAG_IMMUTABLE is added only from Android 6, where it first exists.
                PendingIntent mirror = PendingIntent.getActivity(getApplicationContext(), 102, twoAuthIntent, PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));

                // Tapping the body and tapping the View action open the same activity with the
                // portal token.
                notificationBuilder.setContentIntent(mirror);
                notificationBuilder.addAction(R.drawable.ic_baseline_menu_open_24, "View", mirror);
                notificationManager.notify(1, notificationBuilder.build());
            }
        }

        //Add 2-Auth as notification Scope before Notifying User of any message
        else if (remoteMessage.getData().get("verifyKey") != null && !remoteMessage.getData().get("verifyKey").equalsIgnoreCase("")) {

            // Same rule as the KYC path: with no portal token, the verification request posts no
            // notification.
            if (session.getPortalToken() != null && !session.getPortalToken().equalsIgnoreCase("")) {

                Bundle notifyBundle = new Bundle();
                // Matches the id this notification is posted under; NotificationReceiver reads the
                // same key to cancel it.
                notifyBundle.putInt("notificationId", 1);
                // Data values are copied as received; keys absent from the payload become null
                // extras.
                notifyBundle.putString("verifyKey", remoteMessage.getData().get("verifyKey"));
                notifyBundle.putString("messageType", remoteMessage.getData().get("messageType"));
                notifyBundle.putString("userId", remoteMessage.getData().get("userId"));
                notifyBundle.putString("appId", remoteMessage.getData().get("appId"));
                notifyBundle.putString("email", remoteMessage.getData().get("email"));
                notifyBundle.putString("createdAt", remoteMessage.getData().get("createdAt"));
                notifyBundle.putString("deviceName", remoteMessage.getData().get("deviceName"));
                notifyBundle.putString("deviceType", remoteMessage.getData().get("deviceType"));
                notifyBundle.putString("profilePic", remoteMessage.getData().get("profilePic"));
                notifyBundle.putString("deviceId", remoteMessage.getData().get("deviceId"));
                notifyBundle.putString("PORTAL_TOKEN", session.getPortalToken());

                Intent twoAuthIntent = new Intent(getApplicationContext(), TwoAuthActivity.class);
                twoAuthIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                twoAuthIntent.putExtras(notifyBundle);
                PendingIntent mirror = PendingIntent.getActivity(getApplicationContext(), 101, twoAuthIntent, PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));
                notificationBuilder.setContentIntent(mirror);
                notificationBuilder.addAction(R.drawable.ic_baseline_menu_open_24, "View Request", mirror);
                notificationManager.notify(1, notificationBuilder.build());
            }
        } else {
            // Only plain messages reach the unread bookkeeping below.
            notificationManager.notify(1, notificationBuilder.build());

            notificationCount = notificationCount + 1;
            session.savePreference("NOTIFICATION_VIEWED", "false");
            // The count is kept as a string: "4" becomes "5", and an empty value starts it at "1".
            // A non-numeric value makes parseInt throw after the notification is already posted,
            // and the outer catch in onMessageReceived logs it.
            if (!session.getPreference("NOTIFICATION_COUNTS").isEmpty()) {
                int singleNot = Integer.parseInt(session.getPreference("NOTIFICATION_COUNTS")) + 1;
                session.savePreference("NOTIFICATION_COUNTS", singleNot + "");
            } else {
                session.savePreference("NOTIFICATION_COUNTS", "1");

            }
            // postValue hands the value to the main thread, so observers are told even though this
            // runs on the messaging worker thread.
            if (NotificationSignal.current == null)
                NotificationSignal.current = new NotificationSignal();
            NotificationSignal.current.signal.postValue("1");
        }
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    @Override
    public void onMessageSent(String msgId) {
        super.onMessageSent(msgId);
    }

    /**
     * Only delegates; this class neither stores nor sends the new registration token.
     */
    @Override
    public void onNewToken(String newToken) {
        super.onNewToken(newToken);
    }

    @Override
    public void onSendError(String messageId, Exception e) {
        super.onSendError(messageId, e);
    }
}
