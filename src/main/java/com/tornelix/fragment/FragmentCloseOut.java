/*
 * Lists close-out records for a chosen date range. calendar1 is the start date, which defaults to
 * yesterday, and calendar2 is the end date, which defaults to today. setDate writes both as
 * display labels and then fetches through getResponse. The request sends the location, both dates
 * in API form and the customer key. The reply is shown in a RecyclerView that fades in row by row.
 * Both bottom-sheet pickers report to this fragment's onDateSet, which tells them apart by a "key"
 * argument, updates the matching calendar and calls setDate again. Pull-to-refresh repeats the
 * same fetch with the current range.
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
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tornelix.R;
import com.tornelix.adapter.CloseOutAdapter;
import com.tornelix.data.CloseOutData;
import com.tornelix.rest.ApiClient;
import com.tornelix.rest.ApiInterface;
import com.tornelix.utility.connection.NetworkUtil;
import com.tornelix.utility.constant.CommonObject;
import com.philliphsu.bottomsheetpickers.date.BottomSheetDatePickerDialog;
import com.philliphsu.bottomsheetpickers.date.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentCloseOut extends Fragment implements DatePickerDialog.OnDateSetListener {
    GregorianCalendar calendar2;
    GregorianCalendar calendar1;
    /**
     * Formats dates for the API as a four-digit year, month and day joined by hyphens. Locale.US
     * keeps the digits fixed whatever the device locale is.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /**
     * Formats the on-screen labels as day, short English month name and year.
     */
    private SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);

    @BindView(R.id.mFromDate) LinearLayout mFromDate;
    @BindView(R.id.mToDate) LinearLayout mToDate;
    @BindView(R.id.mFromView) TextView mFromView;
    @BindView(R.id.mToView) TextView mToView;
    @BindView(R.id.swipeRefreshLayout) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.mRecyclerView) RecyclerView mRecyclerView;

    /**
     * Replaced by a new list on every HTTP 200 reply, before setText fills it.
     */
    private ArrayList<CloseOutData.CloseResult> closeArrayList;
    private SharedPreferences preferences,keyPreferences;
    private Context mContext;
    private View rootView;
    private final static String TAG = FragmentCloseOut.class.getSimpleName();

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public FragmentCloseOut() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_close_out, container, false);
        setHasOptionsMenu(true);
        ButterKnife.bind(FragmentCloseOut.this, rootView);
        mContext = getActivity();
        preferences = mContext.getSharedPreferences(CommonObject.PREF_APPLICATION, Context.MODE_PRIVATE);
        keyPreferences = mContext.getSharedPreferences(CommonObject.PREF_KEY, Context.MODE_PRIVATE);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getActivity().findViewById(R.id.storeLay).setVisibility(View.GONE);

        // Both calendars keep the time of day when the screen opened. Only the date part reaches
        // the labels and the request.
        calendar1 = new GregorianCalendar(Locale.getDefault());
        calendar1.add(Calendar.DAY_OF_MONTH, -1);
        calendar2 = new GregorianCalendar(Locale.getDefault());

        // Draws the default labels and makes the first fetch.
        setDate();

        return rootView;
    }

    private void setDate() {

        mFromView.setText(sdf1.format(calendar1.getTime()));
        mToView.setText(sdf1.format(calendar2.getTime()));

        // When offline, the refresh spinner is stopped and a toast is shown instead of fetching.
        if (NetworkUtil.getConnectivityStatus(mContext) == NetworkUtil.TYPE_NOT_CONNECTED){
            CommonObject.showProgressWithBlock(mContext, swipeRefreshLayout, false);
            CommonObject.showToast(mContext, mContext.getResources().getString(R.string.str_error_internet));
        }else {
            getResponse();
        }
        // Registered again on every setDate call. The layout holds only one refresh listener, so
        // each call replaces the last.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (NetworkUtil.getConnectivityStatus(mContext) == NetworkUtil.TYPE_NOT_CONNECTED){
                    CommonObject.showProgressWithBlock(mContext, swipeRefreshLayout, false);
                    CommonObject.showToast(mContext, mContext.getResources().getString(R.string.str_error_internet));
                }else {
                    getResponse();
                }
            }
        });

    }

    @OnClick(R.id.mFromDate)
    void onClickFrom(View v) {
        // Opens on the current start date. Calendar.MONTH is zero-based, which matches the
        // monthOfYear that onDateSet receives.
        BottomSheetDatePickerDialog dialog = BottomSheetDatePickerDialog.newInstance(FragmentCloseOut.this,calendar1.get(Calendar.YEAR),
                calendar1.get(Calendar.MONTH),
                calendar1.get(Calendar.DAY_OF_MONTH));
        Bundle b = new Bundle();
        // onDateSet reads this key to know that the start date was picked. Key 2 below marks the
        // end date.
        b.putInt("key", 1);
        dialog.setArguments(b);
        // The start date cannot be picked later than the current end date.
        dialog.setMaxDate(calendar2);
        dialog.show(getFragmentManager(), "TAG");
    }

    @OnClick(R.id.mToDate)
    void onClickTo(View v) {
        BottomSheetDatePickerDialog dialog = BottomSheetDatePickerDialog.newInstance(FragmentCloseOut.this, calendar2.get(Calendar.YEAR),
                calendar2.get(Calendar.MONTH),
                calendar2.get(Calendar.DAY_OF_MONTH));
        Bundle b = new Bundle();
        b.putInt("key", 2);
        dialog.setArguments(b);
        // The end date cannot be picked later than now.
        dialog.setMaxDate(new GregorianCalendar(Locale.getDefault()));
        dialog.show(getFragmentManager(), "TAG");
    }


    private void getResponse() {
        // Shows the spinner. Both callbacks hide it again.
        CommonObject.showProgressWithBlock(mContext, swipeRefreshLayout, true);
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<CloseOutData> call=apiInterface.getCloseList(preferences.getString(CommonObject.DEFAULT_LOCATION,""),
                sdf.format(calendar1.getTime()),sdf.format(calendar2.getTime()), keyPreferences.getString(CommonObject.CUSTOMER_KEY,""));
        call.enqueue(new Callback<CloseOutData>() {
            @Override
            public void onResponse(Call<CloseOutData> call, Response<CloseOutData> response) {
                // A 200 reply with no body, or with a false status, still falls through to hiding
                // the spinner below.
                if (response.code() == 200) {
                    closeArrayList = new ArrayList<>();
                    CloseOutData data = response.body();
                    if (data != null) {
                        if (data.isStatus()) {
                            setText(data);
                        } else {
                            CommonObject.showToast(mContext, data.getMessage());
                        }
                    }
                }else {
                    CommonObject.showToast(mContext, response.code()+" "+mContext.getString(R.string.error_url));
                }
                CommonObject.showProgressWithBlock(mContext, swipeRefreshLayout, false);
            }
            @Override
            public void onFailure(Call<CloseOutData> call, Throwable t) {
                CommonObject.showProgressWithBlock(mContext, swipeRefreshLayout, false);
                CommonObject.showToast(mContext, t.getMessage());
            }
        });

    }

    private void setText(CloseOutData data) {
        // An empty result shows a toast but still installs an empty adapter, which clears rows
        // left from the last fetch.
        if (data.getCloseResult().size() == 0){
            CommonObject.showToast(mContext, mContext.getString(R.string.error_empty));
        }
        closeArrayList.addAll(data.getCloseResult());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // A fresh layout manager and adapter are set up on every successful fetch.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(new CloseOutAdapter(closeArrayList, mContext));
        // Runs once after layout and before the first draw, because it removes itself straight
        // away. It fades in only the rows laid out at that moment, each over 500 ms and started 50
        // ms after the one before. For example, the fourth row starts at 150 ms and is fully shown
        // at 650 ms. Returning true lets that draw go ahead.
        mRecyclerView.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        mRecyclerView.getViewTreeObserver().removeOnPreDrawListener(this);

                        for (int i = 0; i < mRecyclerView.getChildCount(); ++i) {
                            View v = mRecyclerView.getChildAt(i);
                            v.setAlpha(0.0f);
                            v.animate().alpha(1.0f)
                                    .setDuration(500)
                                    .setStartDelay(i * 50)
                                    .start();
                        }
                        return true;
                    }
                });

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Hides all four toolbar actions on this screen.
        menu.findItem(R.id.action_save).setVisible(false);
        menu.findItem(R.id.action_refresh).setVisible(false);
        menu.findItem(R.id.action_logout).setVisible(false);
        menu.findItem(R.id.action_calender).setVisible(false);

        super.onCreateOptionsMenu(menu,inflater);
    }

    @Override
    public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {

        // This is the argument bundle set when the picker was created. It holds 1 for the start
        // picker and 2 for the end picker.
        Bundle b = dialog.getArguments();
        // Picking a to date moves the from date to that same day only where the from date would
        // otherwise fall after it; picking a from date changes only the start.
        if (b.getInt("key")==1) {
            // Only year, month and day change, so the time of day set at creation stays.
            calendar1.set(Calendar.YEAR, year);
            calendar1.set(Calendar.MONTH, monthOfYear);
            calendar1.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        }else {
            calendar2.set(Calendar.YEAR, year);
            calendar2.set(Calendar.MONTH, monthOfYear);
            calendar2.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            // after compares full instants, time of day included, so the start is only moved when
            // it lies strictly later.
            if (calendar1.after(calendar2)) {
                calendar1.set(Calendar.YEAR, year);
                calendar1.set(Calendar.MONTH, monthOfYear);
                calendar1.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            }
        }
        // Redraws both labels and fetches again for the new range.
        setDate();
    }

}
