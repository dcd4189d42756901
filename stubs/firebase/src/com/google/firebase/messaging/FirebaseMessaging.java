/*
 * Stand-in for Firebase Cloud Messaging, which needs Google Play services and Google's push
 * servers, neither of which exists here. Nothing here delivers tokens or messages: the messaging
 * host's part is done by the README's launcher and by tests, which call the app's service.
 */
package com.google.firebase.messaging;

import java.util.LinkedHashSet;
import java.util.Set;

/** Keeps the topics the app subscribes to. */
public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private final Set<String> topics = new LinkedHashSet<>();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public void subscribeToTopic(String topic) {
        topics.add(topic);
    }

    public Set<String> getTopics() {
        return topics;
    }
}
