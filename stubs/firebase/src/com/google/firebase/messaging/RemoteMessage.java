/*
 * Stand-in for Firebase Cloud Messaging, which needs Google Play services and Google's push
 * servers, neither of which exists here. Nothing here delivers tokens or messages: the messaging
 * host's part is done by the README's launcher and by tests, which call the app's service.
 */
package com.google.firebase.messaging;

/** A push message with its notification part: a title and a body. */
public class RemoteMessage {
    private final Notification notification;

    public RemoteMessage(Notification notification) {
        this.notification = notification;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String title;
        private final String body;

        public Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
