/*
 * Tests the three pages of the comparisons tab: a day against the day before, two picked date
 * ranges, and year to date against last year, each checked against a report fetched through
 * BackEnd.reports(). setUp opens the tab and advances the looper one second so the pages and their
 * date choosers can appear before the pager is read. chooser finds the shown dialog that holds a
 * given view, pickRange fills the range bottom sheet on page 1, and assertShows compares a page's
 * texts and colours with the report. The last two tests close the dashboard while an answer is
 * pending and pass as long as nothing throws when it arrives.
 */
package com.tornelix;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.squareup.timessquare.CalendarPickerView;
import com.tornelix.data.ComparisonData;
import com.tornelix.utility.constant.CommonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

/** Comparisons of two days, two date ranges, and this year to date against last year. */
@RunWith(RobolectricTestRunner.class)
public class FragmentComparisonsTest {
    /**
     * Shared by the tests to format request dates; SimpleDateFormat is not thread-safe, so it is
     * only used on the test thread.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
    /**
     * Kept so closeAndWait can pause, stop and destroy the activity.
     */
    private ActivityController<DashboardActivity> controller;
    private DashboardActivity activity;
    /**
     * Reassigned whenever the tab is reopened, since reopening gives a new ViewPager.
     */
    private ViewPager pager;

    @Before
    public void setUp() {
        BackEnd.signIn("Downtown");
        controller = Robolectric.buildActivity(DashboardActivity.class).setup();
        activity = controller.get();
        BackEnd.click(activity.findViewById(R.id.mComparisonsView));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        pager = activity.findViewById(R.id.pager);
    }

    /** The latest shown date chooser that holds the given view; pages can open theirs at the same time. */
    private static Dialog chooser(int id) {
        // The loop keeps the last matching dialog that is still showing, so when several pages
        // have choosers open the latest shown wins.
        Dialog chooser = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                chooser = dialog;
            }
        }
        if (chooser == null) {
            throw new AssertionError("no date chooser is shown");
        }
        return chooser;
    }

    private static Date date(LocalDate day) {
        return Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    private String text(Fragment page, int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    /** Waits until the page shows the report, then checks its figures, differences and colours. */
    private void assertShows(int position, ComparisonData report) {
        // Entry 0 of the report is the base and entry 1 the period compared with it; the page's
        // first column shows entry 1.
        ComparisonData.ComparisonResult base = report.getComparisonResult().get(0);
        ComparisonData.ComparisonResult other = report.getComparisonResult().get(1);
        // The wait below needs getItem to hand back the page fragment that is actually shown at
        // that position.
        Fragment page = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(position);
        String netSales = "$" + CommonObject.df.format(other.getNetSales());
        BackEnd.await(() -> page.getView() != null && text(page, R.id.txtNetSales1).equals(netSales));
        assertEquals(other.getRange(), text(page, R.id.txtYtdMDate1));
        assertEquals("$" + CommonObject.df.format(base.getNetSales()), text(page, R.id.txtNetSales2));
        // The difference is other minus base: 120 against 100 gives $20.00 if df keeps two
        // decimals.
        double diff = other.getNetSales() - base.getNetSales();
        assertEquals("$" + CommonObject.df.format(diff), text(page, R.id.txtNetSalesDiff));
        // The percentage is printed without its minus sign, so a fall shows only through the
        // colour.
        assertEquals(CommonObject.dfValue.format(CommonObject.getPerDiffCalc(other.getNetSales(), base.getNetSales())).replace("-", "") + "%",
                text(page, R.id.txtNetSalesPercent));
        assertEquals(CommonObject.df.format(other.getTotal() - base.getTotal()), text(page, R.id.txtTransactionDiff));
        // Net sales going down is red; going up or staying level is green.
        int color = ContextCompat.getColor(activity, diff < 0 ? R.color.bsp_red : R.color.green);
        assertEquals(color, ((TextView) page.getView().findViewById(R.id.txtNetSalesDiff)).getCurrentTextColor());
        // Labor dollars are coloured the other way: spending less than the base is green, the same
        // or more is red.
        int labor = ContextCompat.getColor(activity, other.getLaborDollars() < base.getLaborDollars() ? R.color.green : R.color.bsp_red);
        assertEquals(labor, ((TextView) page.getView().findViewById(R.id.txtLabourDollerDiff)).getCurrentTextColor());
    }

    @Test
    public void dayComparesYesterdayWithToday() {
        // Pressing get-result on the Day page without picking uses yesterday against today, the
        // same pair the expected report is requested with.
        BackEnd.click(chooser(R.id.txtStartingDate).findViewById(R.id.btnGetResult));
        LocalDate today = LocalDate.now();
        assertShows(0, BackEnd.call(BackEnd.reports().getDayReportList(format.format(date(today.minusDays(1))),
                format.format(date(today)), "DAY", BackEnd.CUSTOMER_ID)));
    }

    private void pickRange(Dialog chooser, int label, LocalDate from, LocalDate to) {
        BackEnd.click(chooser.findViewById(label));
        // The range sheet is a DialogFragment in page 1's child fragment manager tagged
        // ActionBottomDialog; the two selectDate calls mark the start and then the end, and Done
        // applies them to the label that was clicked.
        Fragment dateRange = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        DialogFragment sheet = (DialogFragment) dateRange.getChildFragmentManager().findFragmentByTag("ActionBottomDialog");
        CalendarPickerView calendar = sheet.getDialog().findViewById(R.id.calendar_view);
        calendar.selectDate(date(from));
        calendar.selectDate(date(to));
        BackEnd.click(sheet.getDialog().findViewById(R.id.btnDone));
    }

    /** On the Date Range page, picks 3 to 2 days ago and compares it with yesterday to today. */
    private Dialog pickTwoRanges() {
        // Page 1 must be current and the looper idled before its chooser is shown and can be
        // found.
        pager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        Dialog chooser = chooser(R.id.txtStartingRange);
        LocalDate today = LocalDate.now();
        pickRange(chooser, R.id.txtStartingRange, today.minusDays(3), today.minusDays(2));
        pickRange(chooser, R.id.txtCompareToRange, today.minusDays(1), today);
        return chooser;
    }

    @Test
    public void dateRangeComparesTwoPickedRanges() {
        Dialog chooser = pickTwoRanges();
        LocalDate today = LocalDate.now();
        String start1 = format.format(date(today.minusDays(3)));
        String end1 = format.format(date(today.minusDays(2)));
        // The range label joins its two dates with " to ".
        assertEquals(start1 + " to " + end1, ((TextView) chooser.findViewById(R.id.txtStartingRange)).getText().toString());

        BackEnd.click(chooser.findViewById(R.id.btnGetResult));
        // The RANGE request takes the first range and then the range it is compared with.
        assertShows(1, BackEnd.call(BackEnd.reports().getDateRangeReportList(start1, end1,
                format.format(date(today.minusDays(1))), format.format(date(today)), "RANGE", BackEnd.CUSTOMER_ID)));
    }

    @Test
    public void yearToDateComparesWithLastYearAndSurvivesLeavingTheTab() {
        pager.setCurrentItem(2);
        ComparisonData ytd = BackEnd.call(BackEnd.reports().getYtdReportList("YTD", BackEnd.CUSTOMER_ID));
        assertShows(2, ytd);

        // Leaving for Close Out and coming back gives a new pager, so it is looked up again and
        // the year-to-date page must show the same report.
        BackEnd.click(activity.findViewById(R.id.mCloseOutView));
        BackEnd.click(activity.findViewById(R.id.mComparisonsView));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        pager = activity.findViewById(R.id.pager);
        pager.setCurrentItem(2);
        assertShows(2, ytd);
    }

    /** Closes the dashboard, then lets the page's answer arrive. */
    private void closeAndWait() throws InterruptedException {
        // The activity is paused, stopped and destroyed in that order; the sleep and looper idle
        // then let any pending answer arrive after the dashboard is gone.
        controller.pause().stop().destroy();
        Thread.sleep(500);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void dateRangeAnswerArrivingAfterTheDashboardClosesIsDropped() throws InterruptedException {
        pickTwoRanges().findViewById(R.id.btnGetResult).performClick();
        // No assertion follows: the test fails only if handling the late answer throws.
        closeAndWait();
    }

    @Test
    public void yearToDateAnswerArrivingAfterTheDashboardClosesIsDropped() throws InterruptedException {
        BackEnd.click(activity.findViewById(R.id.mCloseOutView));
        BackEnd.click(activity.findViewById(R.id.mComparisonsView));
        pager = activity.findViewById(R.id.pager);
        pager.setCurrentItem(2);
        ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(2).getFragmentManager().executePendingTransactions();
        closeAndWait();
    }
}
