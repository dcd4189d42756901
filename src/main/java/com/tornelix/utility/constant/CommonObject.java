/*
 * Holds app-wide constants (preference file names and keys, state flags) and static helpers for
 * toasts, hiding the keyboard, input checks, a swipe-refresh spinner, null fallbacks and
 * percentage maths. Each helper stands alone; the only shared state is the public static
 * DecimalFormat instances, which every caller formats through.
 */
package com.tornelix.utility.constant;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.text.DecimalFormat;

public class CommonObject {


    public static final String LOGIN_PREFERENCES = "LoginSkip";


    /**
     * Only the last grouping interval counts, so this groups by threes: 1234567.5 gives
     * "1,234,567.50".
     */
    public static DecimalFormat df = new DecimalFormat("##,##,##0.00");
    /**
     * Drops trailing zeros, so 2.0 formats as "2" and 1234.5 as "1,234.5".
     */
    public static DecimalFormat df1 = new DecimalFormat("##,##,##0.##");
    public static DecimalFormat dfValue = new DecimalFormat("#.##");


    public static final String CUSTOMER_KEY = "CUSTOMER_KEY";
    public static final String USER_ID = "UserId";
    public static final String USER_NAME = "UserName";
    public static final String INDEX = "index";

    public static final String PREF_APPLICATION = "application_pref";
    public static final String PREF_KEY = "Keypref";

    public static final String DEFAULT_LOCATION = "pre_default_location";

    public static final String BATCH_SWITCH = "batch";
    public static final String CLOSEOUT_SWITCH = "closeOut";

    public static final String VOIDED = "voided";
    public static final String DISCOUNT = "discount";

    public static void showToast(Context ctx, String s) {
        Toast.makeText(ctx, s, Toast.LENGTH_SHORT).show();
    }

    public static void showToastLong(Context ctx, String s) {
        Toast.makeText(ctx, s, Toast.LENGTH_LONG).show();
    }

    public static void showAlertDialog(Context ctx, String s) {
        Toast.makeText(ctx, s, Toast.LENGTH_SHORT).show();
    }

    public static void hideKeyboard(Context ctx) {
        // The context must be an Activity, or this cast throws.
        Activity activity = (Activity) ctx;
        if (activity.getCurrentFocus() != null) {
            InputMethodManager inputManager = (InputMethodManager) ctx
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (activity.getCurrentFocus() != null)
                inputManager.hideSoftInputFromWindow(activity
                        .getCurrentFocus().getWindowToken(), 0);
        }


    }

    public static boolean isPasswordValid(String password) {
        // Needs at least seven characters, and a null password throws.
        return password.length() > 6;
    }


    public static boolean isValidEmail(CharSequence target) {
        // Null or empty input is rejected before the pattern runs.
        return !TextUtils.isEmpty(target)
                && android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    public static void showProgressWithBlock(Context context, final SwipeRefreshLayout mSwipeRefreshLayout, final boolean show) {

        if (mSwipeRefreshLayout == null || context == null)
            return;

        ((Activity) context).runOnUiThread(new Runnable() {
            public void run() {

                mSwipeRefreshLayout.setNestedScrollingEnabled(false);
                if (show)
                    mSwipeRefreshLayout.setRefreshing(true);
                else
                    mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    public static String checkNull(String value, String newValue) {
        if (value == null)
            return newValue;
        else
            return value;
    }

    public static double getPerChangeCalc(double startValue, double endValue) {
        // Positive when the value falls: start 200, end 150 gives 25. A zero start yields Infinity
        // or NaN.
        return ((startValue - endValue) / startValue) * 100;
    }

    public static double getPerDiffCalc(double startValue, double endValue) {
        // Divides by the mean of both values: 150 and 100 give 50 / 125 * 100 = 40.
        double average = (startValue + endValue) / 2;
        return ((startValue - endValue) / average) * 100;
    }


}
