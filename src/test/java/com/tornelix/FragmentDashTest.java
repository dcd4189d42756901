/*
 * Checks the dashboard fragment for the signed-in Downtown store against the report that
 * BackEnd.api().getProjectList gives for FragmentDash.DATE, and switching to Harbour from the
 * store sheet. Each test awaits one figure before reading the others. The switch test checks both
 * the figures shown and the store choice saved in application_pref.
 */
package com.tornelix;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.tornelix.data.DashboardData;
import com.tornelix.fragment.FragmentDash;
import com.tornelix.utility.constant.CommonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The dashboard tab for the chosen store, and switching stores from the store sheet. */
@RunWith(RobolectricTestRunner.class)
public class FragmentDashTest {
    private DashboardActivity activity;

    @Before
    public void setUp() {
        BackEnd.signIn("Downtown");
        activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private DashboardData expected(String location) {
        // Uses the fragment's own DATE so the expected report is asked for the same day as the
        // screen's.
        return BackEnd.call(BackEnd.api().getProjectList(location, FragmentDash.DATE, BackEnd.CUSTOMER_ID));
    }

    @Test
    public void showsTodaysFiguresChartsAndRankedLists() {
        DashboardData data = expected("Downtown");
        String netSales = "$" + CommonObject.df.format(data.getDashboard_result().getNetSales());
        BackEnd.await(() -> text(R.id.mTotalNet).equals(netSales));
        assertEquals("Downtown", text(R.id.txtStore));
        assertEquals("$" + CommonObject.df.format(data.getDashboard_result().getLaborDollars()), text(R.id.mLaborDollar));
        assertEquals(CommonObject.df.format(data.getDashboard_result().getLaborPercentage()) + "%", text(R.id.mLaborPercentage));
        // The clocked-in count uses df1 rather than df and has no currency sign.
        assertEquals(CommonObject.df1.format(data.getDashboard_result().getEmployeeClockedIn()), text(R.id.mClockedIn));
        assertEquals("$" + CommonObject.df.format(data.getDashboard_result().getTransationAverage()), text(R.id.mAverage));
        assertEquals("$" + CommonObject.df.format(data.getDashboard_result().getDiscounts()), text(R.id.mDiscount));
        assertEquals("$" + CommonObject.df.format(data.getDashboard_result().getVoids()), text(R.id.mVoids));

        // graphList and the bar chart's first data set each get one entry per top record, and
        // ranks start at 1.
        ViewGroup top = activity.findViewById(R.id.graphList);
        assertEquals(data.getTopRecords().size(), top.getChildCount());
        assertEquals("1", ((TextView) top.getChildAt(0).findViewById(R.id.rank)).getText().toString());
        assertEquals(data.getTopRecords().get(0).getMenuItem(), ((TextView) top.getChildAt(0).findViewById(R.id.item)).getText().toString());
        BarChart chart = activity.findViewById(R.id.chart);
        assertEquals(data.getTopRecords().size(), chart.getData().getDataSetByIndex(0).getValues().size());
        ViewGroup bottom = activity.findViewById(R.id.graphListBottom);
        assertEquals(data.getBottomRecords().get(0).getMenuItem(), ((TextView) bottom.getChildAt(0).findViewById(R.id.item)).getText().toString());
        // The first top record's quantity is at least that of the first bottom record.
        assertTrue(data.getTopRecords().get(0).getQuantity() >= data.getBottomRecords().get(0).getQuantity());
    }

    @Test
    public void storeSheetSwitchesTheStoreAndKeepsTheChoice() {
        // The first load is awaited so it has arrived before the store changes.
        BackEnd.await(() -> !text(R.id.mTotalNet).isEmpty());
        BackEnd.click(activity.findViewById(R.id.txtStore));
        BackEnd.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Child 1 of mStoreHolder is the second store, Harbour, which is why the saved index is 1.
        BackEnd.click(((ViewGroup) sheet.findViewById(R.id.mStoreHolder)).getChildAt(1));

        String netSales = "$" + CommonObject.df.format(expected("Harbour").getDashboard_result().getNetSales());
        BackEnd.await(() -> text(R.id.mTotalNet).equals(netSales));
        assertEquals("Harbour", text(R.id.txtStore));
        // The choice is kept both as the location name and as its position in the list.
        assertEquals("Harbour", BackEnd.prefs("application_pref").getString("pre_default_location", null));
        assertEquals(1, BackEnd.prefs("application_pref").getInt("index", -1));
    }
}
