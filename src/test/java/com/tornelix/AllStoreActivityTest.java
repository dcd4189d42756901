/*
 * Drives the all-stores screen against the running back end: one test follows a row click back
 * into the dashboard, the other changes the date and compares the screen with the back end's own
 * answer for that date.
 */
package com.tornelix;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import com.tornelix.data.GetSalesRecordsByDate;
import com.tornelix.utility.constant.CommonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** All stores' sales for a date; a row returns that store to the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class AllStoreActivityTest {

    @Before
    public void setUp() {
        // Leaves the key, the user and Downtown as default location in preferences, so screens
        // start as if signed in.
        BackEnd.signIn("Downtown");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void rowReturnsItsStoreToTheDashboard() {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // The store name opens a chooser dialog whose all-stores entry must start
        // AllStoreActivity.
        BackEnd.click(dashboard.findViewById(R.id.txtStore));
        BackEnd.await(() -> ShadowDialog.getLatestDialog() != null);
        BackEnd.click(ShadowDialog.getLatestDialog().findViewById(R.id.mAllStores));
        Intent started = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(AllStoreActivity.class.getName(), started.getComponent().getClassName());

        // Started with the dashboard's intent, as the platform would; the result then has to be
        // handed back by hand at receiveResult.
        AllStoreActivity allStores = Robolectric.buildActivity(AllStoreActivity.class, started).setup().get();
        ViewGroup rows = allStores.findViewById(R.id.mAllStoreHolder);
        // The back end answers with two stores; index 1 is Harbour, so the stored index below must
        // be 1.
        BackEnd.await(() -> rows.getChildCount() == 2);
        BackEnd.click(rows.getChildAt(1));
        ShadowActivity shadow = shadowOf(allStores);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("Harbour", shadow.getResultIntent().getStringExtra("store_name"));

        shadowOf(dashboard).receiveResult(started, shadow.getResultCode(), shadow.getResultIntent());
        assertEquals("Harbour", text(dashboard, R.id.txtStore));
        assertEquals(1, BackEnd.prefs("application_pref").getInt("index", -1));
    }

    @Test
    public void dateDialogLoadsThatDaysSalesPerStore() {
        AllStoreActivity activity = Robolectric.buildActivity(AllStoreActivity.class).setup().get();
        ViewGroup rows = activity.findViewById(R.id.mAllStoreHolder);
        BackEnd.await(() -> rows.getChildCount() == 2);

        // The second day has a one-digit month and day, which are sent zero-padded like the first.
        for (LocalDate day : new LocalDate[] {LocalDate.now().minusDays(2), LocalDate.now().minusYears(1).withMonth(3).withDayOfMonth(5)}) {
            BackEnd.click(activity.findViewById(R.id.imgCalander));
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((DatePicker) dialog.findViewById(R.id.dp_date_picker)).updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
            BackEnd.click(dialog.findViewById(R.id.btn_Ok));

            // Same customer, date and user U1 stored at sign in, so the expected totals come from
            // one back-end answer.
            GetSalesRecordsByDate sales = BackEnd.call(BackEnd.api().getDateSales(BackEnd.CUSTOMER_ID, day.toString(), "U1"));
            String total = "$" + CommonObject.df1.format(sales.getAllNetSales());
            // Waits for both the total and the date label, since an earlier day's answer could
            // still be on screen.
            BackEnd.await(() -> text(activity, R.id.tv_NetSalesAll).equals(total) && text(activity, R.id.tv_Date).equals(day.toString()));
            TextView firstStore = rows.getChildAt(0).findViewById(R.id.tv_netSales);
            // Row amounts show the raw number after $, unlike the total, which goes through df1.
            assertEquals("$" + sales.getSales().get(0).getNetSales(), firstStore.getText().toString());
        }
    }
}
