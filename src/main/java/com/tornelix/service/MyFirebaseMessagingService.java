package com.tornelix.service;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Stores a new push registration token as "regId" in the "ah_firebase" preferences and announces
 * it with a "registrationComplete" broadcast, which enables Sign in. A message is broadcast as
 * "pushNotification" with the extra "message" and shown as a notification.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        getApplicationContext().getSharedPreferences("ah_firebase", Context.MODE_PRIVATE)
                .edit().putString("regId", token).apply();
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("registrationComplete"));
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        String message = remoteMessage.getNotification().getBody();
        LocalBroadcastManager.getInstance(this)
                .sendBroadcast(new Intent("pushNotification").putExtra("message", message));
        new NotificationUtils(getApplicationContext())
                .showNotificationMessage(remoteMessage.getNotification().getTitle(), message);
    }
}
