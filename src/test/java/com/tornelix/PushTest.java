/*
 * Drives the Firebase messaging service by hand against a SignInActivity. A new token is stored
 * under regId in the ah_firebase preferences, turns on the Sign in button and subscribes to
 * SignInActivity.TOPIC_GLOBAL. A received notification is shown both as a toast and as a system
 * notification, and resuming the sign-in screen clears the notifications. A token that arrives
 * while the screen is paused enables the button once the screen resumes.
 */
package com.tornelix;

import android.app.NotificationManager;
import android.content.Context;
import android.widget.Button;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.tornelix.service.MyFirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push registration enables Sign in; a message is broadcast, shown, and cleared on resume. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void tokenEnablesSignInAndMessageIsShown() {
        ActivityController<SignInActivity> controller = Robolectric.buildActivity(SignInActivity.class).setup();
        Button signIn = controller.get().findViewById(R.id.mSignInButton);
        // Sign in stays disabled until a registration token exists.
        assertFalse(signIn.isEnabled());

        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onNewToken("token-1");
        // Idling the main looper lets the work posted by onNewToken run before the checks.
        ShadowLooper.idleMainLooper();
        assertEquals("token-1", BackEnd.prefs("ah_firebase").getString("regId", null));
        assertTrue(signIn.isEnabled());
        assertTrue(FirebaseMessaging.getInstance().getTopics().contains(SignInActivity.TOPIC_GLOBAL));

        // The notification has the title Voids and the alert as its body; the toast shows the body
        // after a fixed prefix.
        service.onMessageReceived(new RemoteMessage(new RemoteMessage.Notification("Voids", "Void alert at Downtown")));
        ShadowLooper.idleMainLooper();
        assertEquals("Push notification: Void alert at Downtown", ShadowToast.getTextOfLatestToast());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one system notification is posted for the message.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());

        // Pausing and resuming the sign-in screen clears the posted notification.
        controller.pause().resume();
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
    }

    @Test
    public void tokenStoredWhileSignInIsPausedEnablesItOnResume() {
        // The screen is paused before the token arrives, so it can only pick the token up when it
        // resumes.
        ActivityController<SignInActivity> controller = Robolectric.buildActivity(SignInActivity.class).setup().pause();
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("token-2");
        ShadowLooper.idleMainLooper();

        controller.resume();
        assertTrue(controller.get().findViewById(R.id.mSignInButton).isEnabled());
        assertTrue(FirebaseMessaging.getInstance().getTopics().contains(SignInActivity.TOPIC_GLOBAL));
    }
}
