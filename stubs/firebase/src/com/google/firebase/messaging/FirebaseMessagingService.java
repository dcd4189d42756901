/*
 * Stand-in for Firebase Cloud Messaging, which needs Google Play services and Google's push
 * servers, neither of which exists here. Nothing here delivers tokens or messages: the messaging
 * host's part is done by the README's launcher and by tests, which call the app's service.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
