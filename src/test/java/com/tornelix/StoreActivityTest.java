/*
 * Drives the store choice from a signed-in state. The test opens the store sheet and expects two
 * rows, then picks the second, named Harbour. Continue must then set LoginSkip, save Harbour as
 * pre_default_location and start DashboardActivity.
 */
package com.tornelix;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The store choice. */
@RunWith(RobolectricTestRunner.class)
public class StoreActivityTest {

    @Test
    public void chosenStoreIsSavedAndOpensTheDashboard() {
        BackEnd.signIn("");
        // LoginSkip is cleared first, so the later assertTrue proves the Continue click set it.
        BackEnd.prefs("application_pref").edit().remove("LoginSkip").apply();
        StoreActivity activity = Robolectric.buildActivity(StoreActivity.class).setup().get();
        BackEnd.click(activity.findViewById(R.id.mStore));
        // The sheet is awaited rather than read at once, because the click alone may not have
        // shown it yet.
        BackEnd.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ViewGroup stores = sheet.findViewById(R.id.mStoreHolder);
        assertEquals(2, stores.getChildCount());

        // Index 1 is the second of the two rows; the assertions expect it to be Harbour, so this
        // depends on the order in which stores arrive.
        BackEnd.click(stores.getChildAt(1));
        assertEquals("Harbour", ((TextView) activity.findViewById(R.id.mStoreName)).getText().toString());
        BackEnd.click(activity.findViewById(R.id.mContinueButton));
        assertTrue(BackEnd.prefs("application_pref").getBoolean("LoginSkip", false));
        assertEquals("Harbour", BackEnd.prefs("application_pref").getString("pre_default_location", null));
        assertEquals(DashboardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
