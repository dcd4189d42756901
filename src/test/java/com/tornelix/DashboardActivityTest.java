/*
 * Drives a fully set-up DashboardActivity under Robolectric after signing in to the Downtown
 * store, and checks what the user sees through the fragment container, the title view and the tab
 * label colours. setUp builds a new activity for each test, so one test's clicks do not carry into
 * the next. The shown and title helpers read the current fragment's class and the title text. The
 * tests cover switching bottom tabs, opening the employees tiles and coming back, saving alert
 * settings into the application_pref preferences, and logging out through a confirmation dialog.
 */
package com.tornelix;

import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.tornelix.fragment.FragmentAlert;
import com.tornelix.fragment.FragmentCloseOut;
import com.tornelix.fragment.FragmentComparisons;
import com.tornelix.fragment.FragmentDaySummary;
import com.tornelix.fragment.FragmentDiscounts;
import com.tornelix.fragment.FragmentEmployee;
import com.tornelix.fragment.FragmentEmployeeDetails;
import com.tornelix.fragment.FragmentLaborDollar;
import com.tornelix.fragment.FragmentVoids;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The bottom tabs, the employees and alert tabs, and logout. */
@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {
    /**
     * Rebuilt by setUp before each test, after the sign-in, so each test starts on a freshly
     * created dashboard.
     */
    private DashboardActivity activity;

    @Before
    public void setUp() {
        // Signing in first means the store is already chosen when setup() drives the activity
        // through create, start and resume.
        BackEnd.signIn("Downtown");
        activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
    }

    private Class<?> shown() {
        // Returns the class of whichever fragment sits in the container now; if the container were
        // empty, getClass on null would throw and fail the test rather than return null.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer).getClass();
    }

    private String title() {
        return ((TextView) activity.findViewById(R.id.txtTitle)).getText().toString();
    }

    @Test
    public void bottomTabsSwitchScreenHighlightAndTitle() {
        // The three arrays are parallel: index i pairs a tab's view id with the fragment it should
        // show and with the label that should take the selected colour, so a new tab needs one
        // entry in each.
        int[] tabs = {R.id.mEmployeeView, R.id.mAlertView, R.id.mDaySummaryView, R.id.mCloseOutView, R.id.mComparisonsView};
        Class<?>[] screens = {FragmentEmployee.class, FragmentAlert.class, FragmentDaySummary.class, FragmentCloseOut.class, FragmentComparisons.class};
        int[] labels = {R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6};
        int selected = ContextCompat.getColor(activity, R.color.colorTabSelect);
        for (int i = 0; i < tabs.length; i++) {
            BackEnd.click(activity.findViewById(tabs[i]));
            assertEquals(screens[i], shown());
            assertEquals(selected, ((TextView) activity.findViewById(labels[i])).getCurrentTextColor());
            // tv1 is checked on every pass: it must keep the normal colour whichever of the five
            // tabs is selected.
            assertEquals(ContextCompat.getColor(activity, R.color.colorTabNormal), ((TextView) activity.findViewById(R.id.tv1)).getCurrentTextColor());
        }
        // The loop ends on the fifth tab, Comparisons, so the title must read that.
        assertEquals("Comparisons", title());
        // The main looper is advanced one second before leaving Comparisons so any delayed work it
        // posted runs first; the Close Out title must still be the one shown afterwards.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        BackEnd.click(activity.findViewById(R.id.mCloseOutView));
        assertEquals("Last Close Out", title());
    }

    @Test
    public void employeesTabTilesOpenTheirScreens() {
        BackEnd.click(activity.findViewById(R.id.mEmployeeView));
        assertEquals("Employees", title());
        int[] tiles = {R.id.mEmployeeView, R.id.mDollorView, R.id.mVoidsView, R.id.mDiscountView};
        Class<?>[] screens = {FragmentEmployeeDetails.class, FragmentLaborDollar.class, FragmentVoids.class, FragmentDiscounts.class};
        for (int i = 0; i < tiles.length; i++) {
            // Tiles are looked up inside the fragment container because mEmployeeView and
            // mDiscountView are also used outside it, and a lookup on the whole activity may find
            // the bottom tab with the same id first.
            BackEnd.click(activity.findViewById(R.id.fragmentContainer).findViewById(tiles[i]));
            assertEquals(screens[i], shown());
            // Popping back after each tile returns to the employees screen so the next tile can be
            // found.
            activity.getSupportFragmentManager().popBackStackImmediate();
        }
    }

    @Test
    public void alertSettingsAreSentStoredAndEmptyFieldsRefused() throws InterruptedException {
        BackEnd.click(activity.findViewById(R.id.mAlertView));
        EditText voids = activity.findViewById(R.id.mVoidsView);
        EditText discounts = activity.findViewById(R.id.mDiscountView);
        // With no cached value the voids field starts at "0".
        assertEquals("0", voids.getText().toString());
        // With nothing cached, opening the tab sends no defaults over the server's settings.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        // Had opening the tab saved its defaults, voided would now be stored; its absence shows
        // nothing was written.
        assertFalse(BackEnd.prefs("application_pref").contains("voided"));

        voids.setText("75");
        discounts.setText("20");
        ((Switch) activity.findViewById(R.id.mBatchSettle)).setChecked(true);
        // Saving goes through the options menu; the preference checks wait for the confirmation
        // toast because the values are only read after it appears.
        shadowOf(activity).clickMenuItem(R.id.action_save);
        BackEnd.await(() -> "Alert settings saved".equals(ShadowToast.getTextOfLatestToast()));
        // voided and discount are kept as strings and batch as a boolean; the null and false
        // defaults make a missing key fail the checks.
        assertEquals("75", BackEnd.prefs("application_pref").getString("voided", null));
        assertEquals("20", BackEnd.prefs("application_pref").getString("discount", null));
        assertTrue(BackEnd.prefs("application_pref").getBoolean("batch", false));

        voids.setText("");
        shadowOf(activity).clickMenuItem(R.id.action_save);
        // Clearing one field and saving again must put an error on that field itself.
        assertEquals("Field is empty", voids.getError().toString());
    }

    @Test
    public void logoutAsksThenClearsTheAppPrefsAndReturnsToTheCustomerScreen() {
        // Waiting until mTotalNet has text lets the dashboard's first load finish before logout
        // starts.
        BackEnd.await(() -> ((TextView) activity.findViewById(R.id.mTotalNet)).getText().length() > 0);
        shadowOf(activity).clickMenuItem(R.id.action_logout);
        // The dialog message must be the str_dialog_1 string; only the positive button goes on
        // with the logout.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.str_dialog_1), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The dashboard finishes and CustomerActivity is the next activity started.
        BackEnd.await(activity::isFinishing);
        assertEquals(CustomerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // UserId and LoginSkip are cleared from application_pref, while CUSTOMER_KEY in the
        // separate Keypref file still holds the customer id.
        assertNull(BackEnd.prefs("application_pref").getString("UserId", null));
        assertFalse(BackEnd.prefs("application_pref").getBoolean("LoginSkip", false));
        assertEquals(BackEnd.CUSTOMER_ID, BackEnd.prefs("Keypref").getString("CUSTOMER_KEY", null));
    }
}
