/*
 * Shows a one-day sales summary for the stored location. It fetches SummaryData through Retrofit
 * for the date held in mDate and writes payment totals, taxes, labor rows and department rows into
 * the layout. The date starts from FragmentDash.DATE and is parsed into selectedDate. It can be
 * changed with a bottom-sheet date picker, after which mDate, the activity title and the data are
 * refreshed together. ButterKnife binding supplies the list containers, the two clickable rows and
 * the swipe layout, so bind must run before any of them is touched. Tapping the discount or void
 * row pushes a detail fragment onto the back stack, and a back-stack listener restores this
 * screen's title and action bar once it is on top again.
 */
package com.tornelix.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tornelix.R;
import com.tornelix.data.SummaryData;
import com.tornelix.rest.ApiClient;
import com.tornelix.rest.ApiInterface;
import com.tornelix.utility.connection.NetworkUtil;
import com.tornelix.utility.constant.CommonObject;
import com.philliphsu.bottomsheetpickers.date.BottomSheetDatePickerDialog;
import com.philliphsu.bottomsheetpickers.date.DatePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own date-picker listener, so the dialog opened from the calendar menu item calls
 * back into onDateSet here.
 */
public class FragmentDaySummary extends Fragment implements DatePickerDialog.OnDateSetListener {


    /**
     * Containers that setText empties and refills with one inflated row per labor entry and per
     * department entry. They are package-private so the binding class can assign them.
     */
    LinearLayout labor_list, departmentList;


    RelativeLayout mDiscountView, mVoidedView;
    private View rootView;
    private SharedPreferences preferences;
    private SharedPreferences keyPreferences;
    private Context mContext;
    private GregorianCalendar selectedDate;
    private FragmentManager.OnBackStackChangedListener backStackListener;
    /**
     * sdf is the yyyy-MM-dd form sent to the server and kept in mDate. sdf1 is the dd-MMM-yy form
     * shown in the title and compared with today in checkDate. Both use Locale.US, so month
     * abbreviations do not follow the device language.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    private SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yy", Locale.US);
    private static final String TAG = FragmentDaySummary.class.getSimpleName();
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Saved under the key "curChoice" and read back in onActivityCreated.
     */
    private int mCurCheckPosition = 0;
    private TextView txtTitle;
    /**
     * Request date in yyyy-MM-dd form. It is taken from FragmentDash.DATE on the first view
     * creation and replaced in onDateSet.
     */
    private String mDate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        mContext = getActivity();
        // Filled only while still null, so a date chosen in the picker survives the view being
        // created again for the same fragment instance.
        if (mDate==null)
            mDate = FragmentDash.DATE;
        // Binding must come before the connectivity check and the refresh listener below, because
        // both use swipeRefreshLayout.
        ButterKnife.bind(this, rootView);
        setHasOptionsMenu(true);

        preferences = mContext.getSharedPreferences(CommonObject.PREF_APPLICATION, Context.MODE_PRIVATE);
        keyPreferences = mContext.getSharedPreferences(CommonObject.PREF_KEY, Context.MODE_PRIVATE);
        // The title view lives in the activity's layout, not the fragment's, and it must be looked
        // up before setHeaderText runs.
        txtTitle = getActivity().findViewById(R.id.txtTitle);

        getActivity().findViewById(R.id.storeLay).setVisibility(View.GONE);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        // Starts at the current time, so if mDate does not parse with sdf, the catch below leaves
        // the picker and the header on today.
        selectedDate = new GregorianCalendar(Locale.getDefault());
        try {
            selectedDate.setTime(sdf.parse(mDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The header shows the date in dd-MMM-yy form, or "Today's" when it matches the current
        // day.
        setHeaderText(checkDate(sdf1.format(selectedDate.getTime())));
        // With no connection, no request is made: the progress indicator is turned off and an
        // error toast is shown instead.
        if (NetworkUtil.getConnectivityStatus(mContext) == NetworkUtil.TYPE_NOT_CONNECTED) {
            CommonObject.showProgressWithBlock(mContext, swipeRefreshLayout, false);
            CommonObject.showToast(mContext, mContext.getResources().getString(R.string.str_error_internet));
        } else {
            getResponse();
        }

        // Pull-to-refresh repeats the same check and reloads the current mDate.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (NetworkUtil.getConnectivityStatus(mContext) == NetworkUtil.TYPE_NOT_CONNECTED) {
                    CommonObject.showProgressWithBlock(mContext, swipeRefreshLayout, false);
                    CommonObject.showToast(mContext, mContext.getResources().getString(R.string.str_error_internet));
                } else {
                    getResponse();
                }
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("curChoice", mCurCheckPosition);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            // Restore last state for checked position.
            mCurCheckPosition = savedInstanceState.getInt("curChoice", 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_summary, container, false);
    }

    /**
     * Opens the discounts screen over this one. TAG is this class's simple name, so showFragment
     * hides this fragment only if it was added under that tag.
     */
    void onClickSummary(View view) {
        showFragment(R.id.fragmentContainer, new FragmentDiscounts(), "FragmentDiscounts", TAG, true);
    }

    void onClickVoid(View view) {
        showFragment(R.id.fragmentContainer, new FragmentVoids(), "FragmentVoids", TAG, true);
    }

    /**
     * A fresh listener is built for each showFragment call. When the back stack changes and this
     * fragment is the one in fragmentContainer, it turns the options menu back on and resets the
     * title and the Up button.
     */
    private FragmentManager.OnBackStackChangedListener getListener() {
        return new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                FragmentManager manager = getFragmentManager();
                if (manager != null) {
                    Fragment currentFragment = manager.findFragmentById(R.id.fragmentContainer);
                    if (currentFragment instanceof FragmentDaySummary) {
                        manager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
                        setHasOptionsMenu(true);
                        ((TextView) getActivity().findViewById(R.id.txtTitle)).setText(getResources().getString(R.string.day_summary));
                        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                    }
                }
            }
        };
    }

    /**
     * Hides the fragment tagged hide, when one is found. It then shows toAdd if it is already
     * added, or otherwise adds it into container under tag. With addTobackstack set, the
     * transaction is recorded so that Back reverses both the add and the hide. Each call also
     * replaces this fragment's back-stack listener on the manager.
     */
    protected void showFragment(int container, Fragment toAdd, String tag, String hide, boolean addTobackstack) {
        FragmentManager fm = getFragmentManager();
        fm.removeOnBackStackChangedListener(backStackListener);
        backStackListener = getListener();
        fm.addOnBackStackChangedListener(backStackListener);
        FragmentTransaction transaction = fm.beginTransaction();
        if (hide != null) {
            Fragment f = fm.findFragmentByTag(hide);
            if (f != null) {
                transaction.hide(f);
            }
        }
        // The shown callers always pass a new fragment, so they take the add branch.
        if (toAdd.isAdded()) {
            transaction.show(toAdd);
        } else {
            transaction.add(container, toAdd, tag).setBreadCrumbShortTitle(tag);
        }
        if (addTobackstack) {
            transaction.addToBackStack(tag);
        }
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.commit();
    }

    /**
     * Turns the progress indicator on, then requests the summary for the stored location, mDate
     * and the customer key. Missing preferences are sent as empty strings. The call runs
     * asynchronously, and every outcome turns the indicator off again.
     */
    private void getResponse() {
        CommonObject.showProgressWithBlock(mContext, swipeRefreshLayout, true);
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);
        Call<SummaryData> call = apiService.getSummaryList(preferences.getString(CommonObject.DEFAULT_LOCATION, ""),
                mDate, keyPreferences.getString(CommonObject.CUSTOMER_KEY, ""));
        call.enqueue(new Callback<SummaryData>() {
            @Override
            public void onResponse(Call<SummaryData> call, Response<SummaryData> response) {
                // Only HTTP 200 is read. Any other code shows a toast with the number followed by
                // the error_url text, for example "500 " plus that string.
                if (response.code() == 200) {
                    SummaryData data = response.body();
                    // A null body skips the display but still falls through to hide the progress
                    // indicator.
                    if (data != null) {
                        // A body whose status is false carries a server message, which is shown in
                        // place of the numbers.
                        if (data.isStatus()) {
                            setText(data);
                        } else {
                            CommonObject.showToast(mContext, data.getMessage());
                        }
                    }
                } else {
                    CommonObject.showToast(mContext, response.code() + " " + mContext.getString(R.string.error_url));
                }
                CommonObject.showProgressWithBlock(mContext, swipeRefreshLayout, false);
            }

            @Override
            public void onFailure(Call<SummaryData> call, Throwable t) {
                // On a network or conversion failure, the exception's message becomes the toast.
                CommonObject.showProgressWithBlock(mContext, swipeRefreshLayout, false);
                CommonObject.showToast(mContext, t.getMessage());
            }
        });
    }

    /**
     * Writes each money field as "$" followed by CommonObject.df's formatting of the value, then
     * rebuilds the labor and department lists. The totals under each list come from the response
     * rather than from summing the rows here.
     */
    private void setText(SummaryData data) {
        ((TextView) rootView.findViewById(R.id.txt1)).setText(String.valueOf("$" + CommonObject.df.format(data.getSummary_result().getCashCollected())));
        ((TextView) rootView.findViewById(R.id.txt2)).setText(String.valueOf("$" + CommonObject.df.format(data.getSummary_result().getGiftCertificates())));
        ((TextView) rootView.findViewById(R.id.txt3)).setText(String.valueOf("$" + CommonObject.df.format(data.getSummary_result().getAmex())));
        ((TextView) rootView.findViewById(R.id.txt4)).setText(String.valueOf("$" + CommonObject.df.format(data.getSummary_result().getMasterCard())));
        ((TextView) rootView.findViewById(R.id.txt5)).setText(String.valueOf("$" + CommonObject.df.format(data.getSummary_result().getVisa())));
        ((TextView) rootView.findViewById(R.id.txt6)).setText(String.valueOf("$" + CommonObject.df.format(data.getSummary_result().getDiscover())));
        ((TextView) rootView.findViewById(R.id.txt8)).setText(String.valueOf("$" + CommonObject.df.format(data.getSummary_result().getGrossSales())));
        ((TextView) rootView.findViewById(R.id.txt9)).setText(String.valueOf("$" + CommonObject.df.format(data.getSummary_result().getNetSales())));
        ((TextView) rootView.findViewById(R.id.txt10)).setText(String.valueOf("$" + CommonObject.df.format(data.getSummary_result().getSalesTax())));
        ((TextView) rootView.findViewById(R.id.txt11)).setText(String.valueOf("$" + CommonObject.df.format(data.getSummary_result().getSpecialTax())));
        ((TextView) rootView.findViewById(R.id.txt12)).setText(String.valueOf("$" + CommonObject.df.format(data.getSummary_result().getLiquorTax())));
        ((TextView) rootView.findViewById(R.id.txt13)).setText(String.valueOf("$" + CommonObject.df.format(data.getSummary_result().getDiscounts())));
        ((TextView) rootView.findViewById(R.id.txt14)).setText(String.valueOf("$" + CommonObject.df.format(data.getSummary_result().getVoids())));
        // Clearing both lists first stops a refresh from appending duplicate rows after the old
        // ones.
        departmentList.removeAllViews();
        labor_list.removeAllViews();
        for (int i = 0; i < data.getSummary_labors().size(); i++) {
            // Each row is inflated with no parent and added afterwards. An empty labor list leaves
            // the container empty, but the total is still written.
            LinearLayout layout = (LinearLayout) View.inflate(mContext, R.layout.inflator_fsummary_labor_list1, null);
            ((TextView) layout.findViewById(R.id.mTxt1)).setText(data.getSummary_labors().get(i).getJobTitle());
            ((TextView) layout.findViewById(R.id.mTxt2)).setText(String.valueOf("$" + CommonObject.df.format(data.getSummary_labors().get(i).getDollars())));
            labor_list.addView(layout);
        }
        ((TextView) rootView.findViewById(R.id.mDollor)).setText(String.valueOf("$" + CommonObject.df.format(data.getTotalDollars())));
        // Departments follow the same pattern: one row per entry, with the name in mTxt4 and the
        // sales in mTxt5.
        for (int i = 0; i < data.getSummary_departments().size(); i++) {
            LinearLayout layout = (LinearLayout) View.inflate(mContext, R.layout.inflator_summary_department_list, null);
            ((TextView) layout.findViewById(R.id.mTxt4)).setText(data.getSummary_departments().get(i).getDepartment());
            ((TextView) layout.findViewById(R.id.mTxt5)).setText(String.valueOf("$" + CommonObject.df.format(data.getSummary_departments().get(i).getSales())));
            departmentList.addView(layout);
        }
        ((TextView) rootView.findViewById(R.id.mDollorTxt)).setText(String.valueOf("$" + CommonObject.df.format(data.getTotalDepartmentSales())));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu comes from the host activity, and these ids must exist in it, because findItem
        // returns null for a missing id. Only the calendar action stays visible on this screen.
        menu.findItem(R.id.action_refresh).setVisible(false);
        menu.findItem(R.id.action_save).setVisible(false);
        menu.findItem(R.id.action_logout).setVisible(false);
        menu.findItem(R.id.action_calender).setVisible(true);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_calender) {
            // Display a BottomSheetPickerDialog.

            BottomSheetDatePickerDialog bottomSheetDatePickerDialog = BottomSheetDatePickerDialog
                    .newInstance(this, selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH));
            // The picker opens on the date now in selectedDate. A max date of now stops future days
            // from being chosen.
            bottomSheetDatePickerDialog.setMaxDate(new GregorianCalendar(Locale.getDefault()));
            bottomSheetDatePickerDialog.show(getFragmentManager(), "TAG");

            // Returning true marks the click as handled, so it is not passed on.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
        // Starts from the current moment and overwrites only the year, month and day. monthOfYear
        // goes straight into Calendar.MONTH, the same zero-based field that was handed to
        // newInstance, so the round trip needs no adjustment.
        GregorianCalendar date = new GregorianCalendar();
        date.set(Calendar.YEAR, year);
        date.set(Calendar.MONTH, monthOfYear);
        date.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        selectedDate = date;
        // mDate and the header are updated before the fetch, so the request uses the new date.
        mDate = sdf.format(selectedDate.getTime());
        setHeaderText(sdf1.format(selectedDate.getTime()));
        // Unlike onViewCreated, the offline path here only shows the toast, because no progress
        // indicator was started.
        if (NetworkUtil.getConnectivityStatus(mContext) == NetworkUtil.TYPE_NOT_CONNECTED) {
            CommonObject.showToast(mContext, mContext.getResources().getString(R.string.str_error_internet));
        } else {
            getResponse();
        }
    }

    /**
     * The title is the checked date followed by a space and the day_summary string, for example
     * "Today's " plus that string when the date is today.
     */
    private void setHeaderText(String date) {
        txtTitle.setText(String.valueOf(checkDate(date) + " " + getResources().getString(R.string.day_summary)));
    }

    /**
     * Compares in dd-MMM-yy form, ignoring case. A date with the same day and month in another
     * year still differs, because the two-digit year is part of the text.
     */
    private String checkDate(String date) {
        String todayDate = sdf1.format(new Date());
        return (todayDate.equalsIgnoreCase(date)) ? "Today's" : date;
    }
}
