package com.tornelix;

import android.app.Activity;
import android.content.Intent;

import com.tornelix.service.MyFirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host, Robolectric, against the running back end (ApiClient's setting):
 * does the host's part and no more, then prints which screen opened. Not part of the test suite:
 * the README runs it with mvn test -Dtest=AppLauncher.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() {
        // The messaging host hands the push service a registration token.
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("launcher-token");
        // The launcher activity, then its 3-second handler.
        Activity splash = Robolectric.buildActivity(Splash.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("Screen opened: " + next.getComponent().getShortClassName());
    }
}
