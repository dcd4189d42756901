/*
 * Lists the employees who clocked out on one chosen day for the stored location. The day starts as
 * FragmentDash.DATE in yyyy-MM-dd form and is kept in two forms: mDate, the string sent to the
 * server, and selectedDate, the calendar used for the picker and the title. Choosing a date in the
 * bottom-sheet picker changes both, rewrites the title and reloads the data. getResponse always
 * sends the current mDate, so a swipe refresh reloads the day last chosen. Each response is turned
 * into EmployeeData rows for DetailAdapter.
 */
package com.tornelix.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tornelix.R;
import com.tornelix.adapter.DetailAdapter;
import com.tornelix.data.DetailsData;
import com.tornelix.data.EmployeeData;
import com.tornelix.rest.ApiClient;
import com.tornelix.rest.ApiInterface;
import com.tornelix.utility.connection.NetworkUtil;
import com.tornelix.utility.constant.CommonObject;
import com.philliphsu.bottomsheetpickers.date.BottomSheetDatePickerDialog;
import com.philliphsu.bottomsheetpickers.date.DatePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;

public class FragmentEmployeeDetails extends Fragment implements DatePickerDialog.OnDateSetListener {

    SwipeRefreshLayout swipeRefreshLayout;

    RecyclerView mRecyclerView;

    private View rootView;
    private Context mContext;
    private SharedPreferences preferences, keyPreferences;
    private TextView txtTitle;
    private String mDate;
    /**
     * The server and FragmentDash date format, used to parse the starting date and to write mDate
     * after a pick.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /**
     * Display format for the title, for example two-digit day, short English month and two-digit
     * year separated by dashes.
     */
    private SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yy", Locale.US);
    private GregorianCalendar selectedDate;
    private ArrayList<EmployeeData> employeeList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_employee_details, container, false);
        ButterKnife.bind(this, rootView);
        setHasOptionsMenu(true);
        mContext = getActivity();
        preferences = mContext.getSharedPreferences(CommonObject.PREF_APPLICATION, Context.MODE_PRIVATE);
        keyPreferences = mContext.getSharedPreferences(CommonObject.PREF_KEY, Context.MODE_PRIVATE);

        getActivity().findViewById(R.id.storeLay).setVisibility(View.GONE);
        txtTitle = getActivity().findViewById(R.id.txtTitle);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mDate = FragmentDash.DATE;
        // Starts at the current time, so if the starting date fails to parse below, the screen
        // falls back to now while mDate keeps the unparsed string.
        selectedDate = new GregorianCalendar(Locale.getDefault());

        try {
            selectedDate.setTime(sdf.parse(mDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The title shows "Today's Employees" when the date is today, otherwise the formatted date
        // followed by the employees string.
        setHeaderText(checkDate(sdf1.format(selectedDate.getTime())));

        if (NetworkUtil.getConnectivityStatus(mContext) == NetworkUtil.TYPE_NOT_CONNECTED) {
            CommonObject.showToast(mContext, mContext.getResources().getString(R.string.str_error_internet));
        } else {
            getResponse();
        }

        // Same refresh flow as the first load; the offline branch stops the spinner that the swipe
        // started.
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
        return rootView;
    }

    private void getResponse() {

        CommonObject.showProgressWithBlock(mContext, swipeRefreshLayout, true);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // The request is keyed by the current mDate, so refreshes and date picks share this one
        // path.
        Call<DetailsData> call = apiService.getData(mDate, preferences.getString(CommonObject.DEFAULT_LOCATION, ""), keyPreferences.getString(CommonObject.CUSTOMER_KEY, ""));
        call.enqueue(new Callback<DetailsData>() {
            @Override
            public void onResponse(Call<DetailsData> call, retrofit2.Response<DetailsData> response) {
                if (response.code() == 200) {
                    DetailsData detailsData = response.body();
                    if (detailsData != null) {
                        // Rows are rebuilt even when the status flag is false, so whatever
                        // clocked-out list came back is shown next to the server's message toast.
                        setText(detailsData);
                        if (!detailsData.isStatus()) {
                            CommonObject.showToast(mContext, detailsData.getMessage());
                        }
                    }
                } else {
                    CommonObject.showToast(mContext, response.code() + " " + mContext.getString(R.string.error_url));
                }
                CommonObject.showProgressWithBlock(mContext, swipeRefreshLayout, false);
            }

            @Override
            public void onFailure(Call<DetailsData> call, Throwable t) {
                CommonObject.showProgressWithBlock(mContext, swipeRefreshLayout, false);
                CommonObject.showToast(mContext, t.getMessage());
            }
        });
    }

    private void setText(DetailsData detailsData) {

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        ((LinearLayoutManager) mLayoutManager).setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // A new list is built on every response, so earlier rows never stay on screen after a
        // reload.
        employeeList = new ArrayList<>();
        for (DetailsData.ClockedOut_Result detailData : detailsData.getClockedOut()) {
            // Each clocked-out result is copied field by field into an EmployeeData, the type
            // DetailAdapter uses.
            employeeList.add(new EmployeeData(detailData.getEmployeeName(), detailData.getShiftDate(),
                    detailData.getDepartmentName(), detailData.getTimeIn(), detailData.getTimeOut(),
                    detailData.getHoursWorked()));
        }

        RecyclerView.Adapter adapter = new DetailAdapter(employeeList, mContext);
        mRecyclerView.setAdapter(adapter);

        mRecyclerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed on first use, so the staggered fade runs once for each load.
                mRecyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
                for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
                    View v = mRecyclerView.getChildAt(i);
                    v.setAlpha(0.0f);
                    // Rows fade in over 500 ms, each starting 50 ms after the last; the fifth row
                    // (i = 4) starts at 200 ms.
                    v.animate().alpha(1.0f)
                            .setDuration(500)
                            .setStartDelay(i * 50)
                            .start();
                }
                return true;
            }
        });
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.findItem(R.id.action_refresh).setVisible(false);
        menu.findItem(R.id.action_logout).setVisible(false);
        menu.findItem(R.id.action_save).setVisible(false);
        // Only the calendar action is shown here; it opens the date picker.
        menu.findItem(R.id.action_calender).setVisible(true);
        super.onCreateOptionsMenu(menu, inflater);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                getFragmentManager().popBackStack();
                break;
            case R.id.action_calender:
                // The picker opens at the date now shown and calls onDateSet on this fragment.
                final BottomSheetDatePickerDialog bottomSheet = BottomSheetDatePickerDialog.newInstance(FragmentEmployeeDetails.this,
                        selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH));
                // Days after today cannot be picked.
                bottomSheet.setMaxDate(new GregorianCalendar(Locale.getDefault()));
                bottomSheet.show(getFragmentManager(), "TAG");
                // Returning true marks the tap as handled, so super is skipped for the calendar
                // action.
                return true;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDateSet(DatePickerDialog dialog, int year, int month, int day) {
        // Starts from the current instant and overrides only year, month and day, so the time of
        // day stays as it is now; month is zero-based here, matching Calendar.MONTH.
        GregorianCalendar date = new GregorianCalendar();
        date.set(Calendar.YEAR, year);
        date.set(Calendar.MONTH, month);
        date.set(Calendar.DAY_OF_MONTH, day);
        selectedDate = date;
        // mDate is rewritten in yyyy-MM-dd form so the next request, and any later refresh, asks
        // for the picked day.
        mDate = sdf.format(selectedDate.getTime());

        // setHeaderText applies checkDate itself, so picking today gives "Today's Employees".
        setHeaderText(sdf1.format(selectedDate.getTime()));
        if (NetworkUtil.getConnectivityStatus(mContext) == NetworkUtil.TYPE_NOT_CONNECTED) {
            CommonObject.showToast(mContext, mContext.getResources().getString(R.string.str_error_internet));
        } else {
            getResponse();
        }
    }

    private void setHeaderText(String date) {
        // checkDate runs again even when the caller already ran it; "Today's" never matches a
        // formatted date, so it passes through unchanged.
        date = checkDate(date) + " " + getResources().getString(R.string.employees);
        txtTitle.setText(String.valueOf(date));
    }

    private String checkDate(String date) {
        // A local formatter with the same dd-MMM-yy pattern as the field, so today's date is
        // formatted exactly like the value it is compared with.
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yy", Locale.US);
        Date date1 = new Date();
        String toDate = sdf1.format(date1);
        // Compared without regard to case; any other day is returned unchanged.
        if (toDate.equalsIgnoreCase(date)) {
            date = "Today's";
        }
        return date;
    }


}
