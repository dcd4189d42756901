/*
 * Checks where the splash screen sends the user. routeAfter builds a Splash, advances the main
 * looper by the given time and returns the intent the activity started, or null if none. At 2.9 s
 * nothing has started; at 3 s CustomerActivity has, or DashboardActivity when LoginSkip is true in
 * application_pref.
 */
package com.tornelix;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The splash screen routes after 3 s. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * A fresh Splash is built on every call, so each wait is measured from that activity's own
     * creation.
     */
    private Intent routeAfter(Duration wait) {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // idleMainLooper moves the main looper's clock forward by the wait and runs only the tasks
        // due by then, so a delayed route fires at 3000 ms but not at 2900 ms.
        ShadowLooper.idleMainLooper(wait.toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void opensCustomerScreenAfterThreeSeconds() {
        assertNull(routeAfter(Duration.ofMillis(2900)));
        assertEquals(CustomerActivity.class.getName(), routeAfter(Duration.ofSeconds(3)).getComponent().getClassName());
    }

    @Test
    public void opensDashboardWhenLoginIsSkipped() {
        // The flag is written before routeAfter builds the activity, so the splash sees it when
        // deciding.
        RuntimeEnvironment.getApplication().getSharedPreferences("application_pref", Context.MODE_PRIVATE)
                .edit().putBoolean("LoginSkip", true).apply();
        assertEquals(DashboardActivity.class.getName(), routeAfter(Duration.ofSeconds(3)).getComponent().getClassName());
    }
}
