/*
 * Handles a broadcast from a notification action. It cancels the notification whose id the extras
 * hold under notificationId, adds the stored portal token to those same extras and opens
 * TwoAuthActivity with them.
 */
package com.welnolia.banjiapp.functions.notification;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welnolia.portal.activity.TwoAuthActivity;

import app.helpers2.AppUtils;

public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // The broadcast must carry extras; a missing notificationId falls back to 0, and id 0 is
        // the one cancelled.
        int notif = bundle.getInt("notificationId", 0);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(notif);
        bundle.putString("PORTAL_TOKEN", new AppUtils(context).getPortalToken());
        Intent twoAuthIntent = new Intent(context, TwoAuthActivity.class);
        twoAuthIntent.putExtras(bundle);
        twoAuthIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Started from the receiver's context, which needs FLAG_ACTIVITY_NEW_TASK as set above.
        context.startActivity(twoAuthIntent);

    }
}
