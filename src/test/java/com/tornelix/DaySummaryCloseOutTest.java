/*
 * Checks the Harbour store's day summary and close-out screens against data fetched through
 * BackEnd.api() and against dates chosen in the bottom-sheet date picker. pick finds the picker by
 * its TAG, sets a day and presses the confirm child, so it must come right after a click that
 * opens the picker. assertSummary fetches the summary for a day and waits for the net sales text
 * before comparing the other figures and list sizes. The close-out test moves the from and to
 * dates and expects one row per day, counted inclusively.
 */
package com.tornelix;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import com.philliphsu.bottomsheetpickers.date.DatePickerDialog;
import com.tornelix.data.SummaryData;
import com.tornelix.fragment.FragmentDiscounts;
import com.tornelix.fragment.FragmentVoids;
import com.tornelix.utility.constant.CommonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The day summary, and close-out rows between two dates. */
@RunWith(RobolectricTestRunner.class)
public class DaySummaryCloseOutTest {
    private DashboardActivity activity;

    @Before
    public void setUp() {
        BackEnd.signIn("Harbour");
        activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
    }

    /**
     * Looks the id up only inside the fragment container, so views with the same id elsewhere in
     * the activity are not matched.
     */
    private String text(int id) {
        return ((TextView) activity.findViewById(R.id.fragmentContainer).findViewById(id)).getText().toString();
    }

    /** Picks a day in the date picker that the screen has just opened. */
    private void pick(LocalDate day) {
        // The picker may be added after the opening click returns, so its fragment is awaited
        // before use.
        BackEnd.await(() -> activity.getSupportFragmentManager().findFragmentByTag("TAG") != null);
        ViewGroup sheet = (ViewGroup) ((DatePickerDialog) activity.getSupportFragmentManager().findFragmentByTag("TAG")).getView();
        ((DatePicker) sheet.getChildAt(0)).updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        BackEnd.click(sheet.getChildAt(1));
    }

    private void assertSummary(LocalDate day) {
        SummaryData data = BackEnd.call(BackEnd.api().getSummaryList("Harbour", day.toString(), BackEnd.CUSTOMER_ID));
        String net = "$" + CommonObject.df.format(data.getSummary_result().getNetSales());
        // Net sales is awaited first; once it matches, the other figures are compared as they
        // stand.
        BackEnd.await(() -> text(R.id.txt9).equals(net));
        assertEquals("$" + CommonObject.df.format(data.getSummary_result().getGrossSales()), text(R.id.txt8));
        assertEquals("$" + CommonObject.df.format(data.getSummary_result().getVisa()), text(R.id.txt5));
        assertEquals("$" + CommonObject.df.format(data.getSummary_result().getSalesTax()), text(R.id.txt10));
        assertEquals("$" + CommonObject.df.format(data.getSummary_result().getVoids()), text(R.id.txt14));
        // labor_list and departmentList have one child view per entry of the answer.
        assertEquals(data.getSummary_labors().size(), ((ViewGroup) activity.findViewById(R.id.labor_list)).getChildCount());
        assertEquals(data.getSummary_departments().size(), ((ViewGroup) activity.findViewById(R.id.departmentList)).getChildCount());
        assertEquals("$" + CommonObject.df.format(data.getTotalDollars()), text(R.id.mDollor));
        assertEquals("$" + CommonObject.df.format(data.getTotalDepartmentSales()), text(R.id.mDollorTxt));
    }

    @Test
    public void daySummaryForTodayAndAPickedDateWithItsTiles() {
        BackEnd.click(activity.findViewById(R.id.mDaySummaryView));
        assertSummary(LocalDate.now());
        assertEquals("Today's Day Summary", ((TextView) activity.findViewById(R.id.txtTitle)).getText().toString());

        // The calendar menu item opens the picker; yesterday is chosen and the summary must switch
        // to yesterday's figures.
        shadowOf(activity).clickMenuItem(R.id.action_calender);
        pick(LocalDate.now().minusDays(1));
        assertSummary(LocalDate.now().minusDays(1));

        // The voided and discount tiles on the summary open the same screens as elsewhere; popping
        // back returns to the summary so the second tile can be found.
        BackEnd.click(activity.findViewById(R.id.mVoidedView));
        assertEquals(FragmentVoids.class, activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer).getClass());
        activity.getSupportFragmentManager().popBackStackImmediate();
        BackEnd.click(activity.findViewById(R.id.mDiscountView));
        assertEquals(FragmentDiscounts.class, activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer).getClass());
    }

    @Test
    public void closeOutHasOneRowADayBetweenThePickedDates() {
        BackEnd.click(activity.findViewById(R.id.mCloseOutView));
        Fragment closeOut = activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        RecyclerView rows = closeOut.getView().findViewById(R.id.mRecyclerView);
        // Before any pick the list has 2 rows, a two-day default range counted inclusively as the
        // later counts are.
        BackEnd.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);

        BackEnd.click(activity.findViewById(R.id.mFromDate));
        pick(LocalDate.now().minusDays(3));
        // From three days ago through today is 4 days inclusively: 3, 2, 1 and 0 days ago.
        BackEnd.await(() -> rows.getAdapter().getItemCount() == 4);
        assertEquals(shown(LocalDate.now().minusDays(3)), text(R.id.mFromView));

        BackEnd.click(activity.findViewById(R.id.mToDate));
        pick(LocalDate.now().minusDays(1));
        // Moving the end to yesterday leaves 3 days: 3, 2 and 1 days ago.
        BackEnd.await(() -> rows.getAdapter().getItemCount() == 3);
        assertEquals(shown(LocalDate.now().minusDays(3)), text(R.id.mFromView));
        assertEquals(shown(LocalDate.now().minusDays(1)), text(R.id.mToView));

        BackEnd.click(activity.findViewById(R.id.mToDate));
        // An end date before the start moves the start to it as well, so both labels show five
        // days ago and one row remains.
        pick(LocalDate.now().minusDays(5));
        BackEnd.await(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals(shown(LocalDate.now().minusDays(5)), text(R.id.mFromView));
        assertEquals(shown(LocalDate.now().minusDays(5)), text(R.id.mToView));
    }

    /**
     * Formats a day as the screen's date labels do: dd-MMM-yyyy in US English at the start of the
     * day in the system time zone.
     */
    private static String shown(LocalDate day) {
        Date date = Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant());
        return new SimpleDateFormat("dd-MMM-yyyy", Locale.US).format(date);
    }
}
