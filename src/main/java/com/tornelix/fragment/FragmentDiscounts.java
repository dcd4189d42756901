/*
 * Shows the discount list for the location stored in shared preferences, with a dollar total above
 * it. onCreateView sets up the activity's title bar and starts the first load. A swipe-to-refresh
 * gesture reloads it the same way. getResponse sends the request with the stored location and
 * customer key, and its callback passes a successful body to setText. setText fills the total,
 * rebuilds the list's adapter and fades the rows in. A connectivity check always runs before a
 * request, so an offline device only gets a toast.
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
import com.tornelix.adapter.DiscountAdapter;
import com.tornelix.data.DiscountData;
import com.tornelix.rest.ApiClient;
import com.tornelix.rest.ApiInterface;
import com.tornelix.utility.connection.NetworkUtil;
import com.tornelix.utility.constant.CommonObject;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Fragment whose state lives in fields set in onCreateView; getResponse and setText depend on them
 * being set first.
 */
public class FragmentDiscounts extends Fragment {

    /**
     * Its spinner is turned on at the start of getResponse and turned off when the request ends,
     * whatever the outcome.
     */
    SwipeRefreshLayout swipeRefreshLayout;

    RecyclerView mRecyclerView;

    private View rootView;
    private Context mContext;
    private SharedPreferences preferences, keyPreferences;
    /**
     * Replaced with a new list on every HTTP 200 response, so a refresh shows fresh rows instead
     * of adding to the old ones.
     */
    private ArrayList<DiscountData.Discount_Result> discountArrayList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_discount, container, false);
        ButterKnife.bind(this, rootView);
        setHasOptionsMenu(true);
        mContext = getActivity();
        // The location setting and the customer key come from two separate preference files and
        // are read again on every request.
        preferences = mContext.getSharedPreferences(CommonObject.PREF_APPLICATION, Context.MODE_PRIVATE);
        keyPreferences = mContext.getSharedPreferences(CommonObject.PREF_KEY, Context.MODE_PRIVATE);
        TextView txtTitle = getActivity().findViewById(R.id.txtTitle);
        txtTitle.setText(getResources().getString(R.string.discounts));
        // The store selector in the host activity is hidden while this screen shows, and an up
        // arrow is turned on for the home handling below.
        getActivity().findViewById(R.id.storeLay).setVisibility(View.GONE);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Offline, no request is made and the list stays empty until a later refresh succeeds.
        if (NetworkUtil.getConnectivityStatus(mContext) == NetworkUtil.TYPE_NOT_CONNECTED) {
            CommonObject.showToast(mContext, mContext.getResources().getString(R.string.str_error_internet));
        } else {
            getResponse();
        }

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (NetworkUtil.getConnectivityStatus(mContext) == NetworkUtil.TYPE_NOT_CONNECTED) {
                    // The swipe gesture has already started the spinner, so it must be stopped
                    // here or it would keep spinning with no request running.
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
        Call<DiscountData> call = apiService.getDiscountList(preferences.getString(CommonObject.DEFAULT_LOCATION, ""), keyPreferences.getString(CommonObject.CUSTOMER_KEY, ""));
        call.enqueue(new Callback<DiscountData>() {
            @Override
            public void onResponse(Call<DiscountData> call, retrofit2.Response<DiscountData> response) {
                // Only status 200 is treated as success; any other code shows that code plus a
                // generic URL error toast.
                if (response.code() == 200) {
                    discountArrayList = new ArrayList<>();
                    DiscountData discountData = response.body();
                    // A null body shows nothing at all, but the spinner is still stopped below.
                    if (discountData != null)
                        if (discountData.isStatus()) {
                            setText(discountData);
                        } else {
                            CommonObject.showToast(mContext, discountData.getMessage());
                        }
                } else {
                    CommonObject.showToast(mContext, response.code() + " " + mContext.getString(R.string.error_url));
                }
                // Runs on every HTTP response path, so the spinner stops even when the body is
                // null or the status flag is false.
                CommonObject.showProgressWithBlock(mContext, swipeRefreshLayout, false);

            }

            @Override
            public void onFailure(Call<DiscountData> call, Throwable t) {
                // Network or parse failures stop the spinner and show the throwable's message as a
                // toast.
                CommonObject.showProgressWithBlock(mContext, swipeRefreshLayout, false);
                CommonObject.showToast(mContext, t.getMessage());
            }
        });
    }

    private void setText(DiscountData discountData) {

        TextView txtView = rootView.findViewById(R.id.mTotalview);
        // The total is formatted with CommonObject.df and gets a leading dollar sign.
        txtView.setText(String.valueOf("$" + CommonObject.df.format(discountData.getTotalDiscount())));

        // An empty list only shows a toast; the adapter is still set below, so the list ends up
        // empty instead of keeping old rows.
        if (discountData.getDiscount().size() == 0) {
            CommonObject.showToast(mContext, mContext.getString(R.string.error_empty));
        }

        discountArrayList.addAll(discountData.getDiscount());
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        ((LinearLayoutManager) mLayoutManager).setOrientation(LinearLayoutManager.VERTICAL);
        // A new layout manager and adapter are made on every load, and they replace whatever the
        // list showed before.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(mLayoutManager);
        RecyclerView.Adapter adapter = new DiscountAdapter(discountArrayList, mContext);
        mRecyclerView.setAdapter(adapter);

        mRecyclerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself on its first call, so the fade runs once per load
                // and not on every frame.
                mRecyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
                for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
                    View v = mRecyclerView.getChildAt(i);
                    v.setAlpha(0.0f);
                    // Each visible row fades in over 500 ms, and each one starts 50 ms after the
                    // one before it; for example the third row (i = 2) starts at 100 ms and is
                    // fully shown at 600 ms.
                    v.animate().alpha(1.0f)
                            .setDuration(500)
                            .setStartDelay(i * 50)
                            .start();
                }
                // Returning true lets this frame draw, with the rows now transparent.
                return true;
            }
        });
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Refresh, logout, save and calendar actions are hidden; this screen uses only up
        // navigation.
        menu.findItem(R.id.action_refresh).setVisible(false);
        menu.findItem(R.id.action_logout).setVisible(false);
        menu.findItem(R.id.action_save).setVisible(false);
        menu.findItem(R.id.action_calender).setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up navigation pops this fragment off the back stack, back to the screen that
                // added it.
                getFragmentManager().popBackStack();
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

}
