/*
 * Builds one notification per push message whose tap reopens the app at Splash, creating the
 * channel it needs on Android 8 and later, and cancels the app's notifications on request.
 */
package com.tornelix.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.tornelix.R;
import com.tornelix.Splash;

/**
 * Shows push messages as notifications that open the app, and clears them.
 */
public class NotificationUtils {

    private static final String CHANNEL_ID = "push";
    /**
     * Fixed id, so each new message replaces the one still shown instead of adding another.
     */
    private static final int NOTIFICATION_ID = 100;
    private final Context mContext;

    public NotificationUtils(Context mContext) {
        this.mContext = mContext;
    }

    public void showNotificationMessage(String title, String message) {
        NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Needed from API 26, where a notification without a channel is not shown; creating an
            // existing channel again adds no second one.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    mContext.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        PendingIntent intent = PendingIntent.getActivity(mContext, 0, new Intent(mContext, Splash.class),
                PendingIntent.FLAG_IMMUTABLE);
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(mContext, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_tab_alert)
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(intent)
                .setAutoCancel(true)
                .build());
    }

    public static void clearNotifications(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels every notification this app posted, not only NOTIFICATION_ID.
        manager.cancelAll();
    }
}
