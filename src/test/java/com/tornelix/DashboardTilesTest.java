/*
 * Opens each dashboard tile's screen after the Downtown dashboard has loaded, and compares what it
 * shows with the same data fetched directly through BackEnd.api(). Because the expected figures
 * come from the same calls the screens make, the tests do not depend on fixed numbers. open clicks
 * a tile and asserts which fragment went into the container. text and rows read a TextView or the
 * RecyclerView's item count from that fragment's view. Expected money totals are formatted with
 * CommonObject.df behind a dollar sign.
 */
package com.tornelix;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import com.philliphsu.bottomsheetpickers.date.DatePickerDialog;
import com.tornelix.data.DepartmentNetSalesData;
import com.tornelix.data.DetailsData;
import com.tornelix.data.DiscountData;
import com.tornelix.data.HoursNetSalesData;
import com.tornelix.data.LaborData;
import com.tornelix.data.VoidedData;
import com.tornelix.fragment.FragmentDiscounts;
import com.tornelix.fragment.FragmentEmployeeDetails;
import com.tornelix.fragment.FragmentLaborDollar;
import com.tornelix.fragment.FragmentNetSales;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens that the dashboard's tiles open. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTilesTest {
    private DashboardActivity activity;

    @Before
    public void setUp() {
        BackEnd.signIn("Downtown");
        activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // Waiting for the first figures keeps the tile clicks from racing the dashboard's first
        // load.
        BackEnd.await(() -> ((TextView) activity.findViewById(R.id.mTotalNet)).getText().length() > 0);
    }

    private Fragment open(int tile, Class<? extends Fragment> screen) {
        BackEnd.click(activity.findViewById(tile));
        // open expects the click to have swapped the fragment in by the time it returns.
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        assertEquals(screen, shown.getClass());
        return shown;
    }

    private String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    private int rows(Fragment fragment) {
        RecyclerView list = fragment.getView().findViewById(R.id.mRecyclerView);
        // -1 marks a list without an adapter yet, so a wait on a count cannot match before the
        // adapter is set, even when the expected count is 0.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void netSalesByHourAndByDepartmentWithShares() {
        Fragment netSales = open(R.id.ll1, FragmentNetSales.class);
        HoursNetSalesData hours = BackEnd.call(BackEnd.api().getHoursSales("Downtown", BackEnd.CUSTOMER_ID));
        ViewGroup list = netSales.getView().findViewById(R.id.graphList);
        BackEnd.await(() -> list.getChildCount() == hours.getSales().size());
        HoursNetSalesData.Hours_Result first = hours.getSales().get(0);
        // Hours are printed with no decimals, so an hour of 9.0 shows as "9 Hours".
        assertEquals(String.format("%.0f", first.getHour()) + " Hours", ((TextView) list.getChildAt(0).findViewById(R.id.mHours)).getText().toString());
        // The share is the row's amount as a percentage of the total: an amount of 25 out of a
        // total of 200 gives 12.5, formatted by df and followed by %.
        assertEquals(CommonObject.df.format(first.getAmount() * 100 / hours.getTotal()) + "%",
                ((TextView) list.getChildAt(0).findViewById(R.id.mPercentage)).getText().toString());

        // The department button reuses graphList, so the test waits until the first row's mHours
        // text is the first department's name, which shows the list has switched away from hours.
        BackEnd.click(netSales.getView().findViewById(R.id.mDepartmentButton));
        DepartmentNetSalesData departments = BackEnd.call(BackEnd.api().getDepatmentSales("Downtown", BackEnd.CUSTOMER_ID));
        String firstDepartment = departments.getSales().get(0).getDepartment();
        BackEnd.await(() -> list.getChildCount() > 0
                && ((TextView) list.getChildAt(0).findViewById(R.id.mHours)).getText().toString().equals(firstDepartment));
        assertEquals(departments.getSales().size(), list.getChildCount());
    }

    @Test
    public void laborDollarsTotalAndPerDepartment() {
        Fragment labor = open(R.id.ll2, FragmentLaborDollar.class);
        // The labor call takes today's date in the ISO year-month-day form that LocalDate.toString
        // gives.
        LaborData data = BackEnd.call(BackEnd.api().getDollarData("Downtown", LocalDate.now().toString(), BackEnd.CUSTOMER_ID));
        // The list holds one row per entry of getDollor.
        BackEnd.await(() -> rows(labor) == data.getDollor().size());
        assertEquals("$" + CommonObject.df.format(data.getTotalDollarsSpent()), text(labor, R.id.mTotalView));
    }

    @Test
    public void employeeShiftsForTodayAndForAPickedDate() {
        Fragment employees = open(R.id.ll4, FragmentEmployeeDetails.class);
        DetailsData today = BackEnd.call(BackEnd.api().getData(LocalDate.now().toString(), "Downtown", BackEnd.CUSTOMER_ID));
        BackEnd.await(() -> rows(employees) == today.getClockedOut().size());
        RecyclerView list = employees.getView().findViewById(R.id.mRecyclerView);
        // Only the rows the RecyclerView has laid out are compared, which can be fewer than its
        // item count.
        for (int i = 0; i < list.getChildCount(); i++) {
            DetailsData.ClockedOut_Result shift = today.getClockedOut().get(i);
            String hours = ((TextView) list.getChildAt(i).findViewById(R.id.mApproveView)).getText().toString();
            // The hours column shows "-" as given and otherwise the first five characters of
            // getHoursWorked, so "07:45:00" would show as "07:45".
            assertEquals(shift.getHoursWorked().equals("-") ? "-" : shift.getHoursWorked().substring(0, 5), hours);
        }
        // A non-empty list makes sure the loop above actually compared rows.
        assertTrue(list.getChildCount() > 0);
        assertEquals("Today's Employees", ((TextView) activity.findViewById(R.id.txtTitle)).getText().toString());

        // The picker is the bottom-sheet DatePickerDialog added under the tag TAG; its view's
        // first child is the DatePicker and the second is pressed to confirm.
        LocalDate day = LocalDate.now().minusDays(3);
        shadowOf(activity).clickMenuItem(R.id.action_calender);
        BackEnd.await(() -> activity.getSupportFragmentManager().findFragmentByTag("TAG") != null);
        DatePickerDialog picker = (DatePickerDialog) activity.getSupportFragmentManager().findFragmentByTag("TAG");
        ViewGroup sheet = (ViewGroup) picker.getView();
        ((DatePicker) sheet.getChildAt(0)).updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        BackEnd.click(sheet.getChildAt(1));

        DetailsData then = BackEnd.call(BackEnd.api().getData(day.toString(), "Downtown", BackEnd.CUSTOMER_ID));
        // The title uses dd-MMM-yy in US English at the start of the day in the system time zone:
        // a two-digit day, a three-letter month and a two-digit year.
        String title = new SimpleDateFormat("dd-MMM-yy", Locale.US).format(Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant()));
        // The title and the row count are both awaited, since each changes only when the answer
        // for the picked date arrives.
        BackEnd.await(() -> ((TextView) activity.findViewById(R.id.txtTitle)).getText().toString().equals(title + " Employees"));
        BackEnd.await(() -> rows(employees) == then.getClockedOut().size());
    }

    @Test
    public void discountsTotalAndList() {
        Fragment discounts = open(R.id.ll6, FragmentDiscounts.class);
        DiscountData data = BackEnd.call(BackEnd.api().getDiscountList("Downtown", BackEnd.CUSTOMER_ID));
        // The list holds one row per discount entry.
        BackEnd.await(() -> rows(discounts) == data.getDiscount().size());
        assertEquals("$" + CommonObject.df.format(data.getTotalDiscount()), text(discounts, R.id.mTotalview));
    }

    @Test
    public void voidsTotalAndList() {
        Fragment voids = open(R.id.ll7, FragmentVoids.class);
        VoidedData data = BackEnd.call(BackEnd.api().getVoidList("Downtown", BackEnd.CUSTOMER_ID));
        BackEnd.await(() -> rows(voids) == data.getVoided().size());
        // At least one voided row is needed so the count check above is not passed by an empty
        // list.
        assertTrue(data.getVoided().size() > 0);
        assertEquals("$" + CommonObject.df.format(data.getTotalAmount()), text(voids, R.id.mTotalview));
        // The voids screen sets the title to "Voids".
        assertEquals("Voids", ((TextView) activity.findViewById(R.id.txtTitle)).getText().toString());
    }
}
