/*
 * Loads the voids report for the chosen location and lists it under a formatted dollar total.
 * onCreateView inflates the layout, binds the two views, reads the location and customer key from
 * two preference files, retitles the host activity's toolbar and starts a request, which runs
 * again on each pull-to-refresh. getResponse enqueues the Retrofit call and shows the progress
 * block, and its callbacks, delivered on the main thread, hide it again. A successful answer goes
 * to setText, which replaces the list contents and the adapter. Both places that start a request
 * check connectivity first and only show a toast when offline.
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
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tornelix.R;
import com.tornelix.adapter.VoidAdapter;
import com.tornelix.data.VoidedData;
import com.tornelix.rest.ApiClient;
import com.tornelix.rest.ApiInterface;
import com.tornelix.utility.connection.NetworkUtil;
import com.tornelix.utility.constant.CommonObject;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Shows the voids list for the location stored in shared preferences, with the dollar total above
 * it, the same way FragmentDiscounts shows discounts.
 */
public class FragmentVoids extends Fragment {

    /**
     * Package-visible, not private, because FragmentVoids_ViewBinding assigns it directly; null
     * until ButterKnife.bind runs.
     */
    SwipeRefreshLayout swipeRefreshLayout;

    RecyclerView mRecyclerView;

    private View rootView;
    private Context mContext;
    private SharedPreferences preferences, keyPreferences;
    /**
     * Replaced by a new list on every 200 response before setText fills it, so a refresh never
     * appends to old rows.
     */
    private ArrayList<VoidedData.Void_Result> voidArrayList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_voids, container, false);
        ButterKnife.bind(this, rootView);
        setHasOptionsMenu(true);
        mContext = getActivity();
        preferences = mContext.getSharedPreferences(CommonObject.PREF_APPLICATION, Context.MODE_PRIVATE);
        keyPreferences = mContext.getSharedPreferences(CommonObject.PREF_KEY, Context.MODE_PRIVATE);
        // These views belong to the host activity's layout, not this fragment's; a host without
        // txtTitle or storeLay would fail here.
        TextView txtTitle = getActivity().findViewById(R.id.txtTitle);
        txtTitle.setText(getResources().getString(R.string.voids));
        getActivity().findViewById(R.id.storeLay).setVisibility(View.GONE);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (NetworkUtil.getConnectivityStatus(mContext) == NetworkUtil.TYPE_NOT_CONNECTED) {
            CommonObject.showToast(mContext, mContext.getResources().getString(R.string.str_error_internet));
        } else {
            getResponse();
        }

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (NetworkUtil.getConnectivityStatus(mContext) == NetworkUtil.TYPE_NOT_CONNECTED) {
                    // The swipe gesture already started the spinner, so it is switched off here
                    // when no request will be made.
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
        // Both values default to an empty string when never stored; the request is still sent with
        // them.
        Call<VoidedData> call = apiService.getVoidList(preferences.getString(CommonObject.DEFAULT_LOCATION, ""), keyPreferences.getString(CommonObject.CUSTOMER_KEY, ""));
        call.enqueue(new Callback<VoidedData>() {
            @Override
            public void onResponse(Call<VoidedData> call, retrofit2.Response<VoidedData> response) {
                // Any other status, such as 500, shows as the code followed by the error_url text;
                // the body is not read.
                if (response.code() == 200) {
                    voidArrayList = new ArrayList<>();
                    VoidedData voidedData = response.body();
                    // A 200 with no body shows nothing and leaves the old rows on screen, though
                    // the progress block still closes below.
                    if (voidedData != null)
                        if (voidedData.isStatus()) {
                            setText(voidedData);
                        } else {
                            CommonObject.showToast(mContext, voidedData.getMessage());
                        }
                } else {
                    CommonObject.showToast(mContext, response.code() + " " + mContext.getString(R.string.error_url));
                }
                CommonObject.showProgressWithBlock(mContext, swipeRefreshLayout, false);
            }

            @Override
            public void onFailure(Call<VoidedData> call, Throwable t) {
                CommonObject.showProgressWithBlock(mContext, swipeRefreshLayout, false);
                CommonObject.showToast(mContext, t.getMessage());
            }
        });
    }

    private void setText(VoidedData voidedData) {
        TextView txtView = rootView.findViewById(R.id.mTotalview);
        txtView.setText(String.valueOf("$" + CommonObject.df.format(voidedData.getTotalAmount())));

        // An empty result still falls through and installs an empty adapter, clearing rows from an
        // earlier load.
        if (voidedData.getVoided().size() == 0) {
            CommonObject.showToast(mContext, mContext.getString(R.string.error_empty));
        }

        voidArrayList.addAll(voidedData.getVoided());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A fresh adapter on each load, so no notify call is needed for the new data.
        mRecyclerView.setAdapter(new VoidAdapter(voidArrayList, mContext));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.findItem(R.id.action_refresh).setVisible(false);
        menu.findItem(R.id.action_logout).setVisible(false);
        menu.findItem(R.id.action_save).setVisible(false);
        menu.findItem(R.id.action_calender).setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home pops this fragment off the back stack, yet the click still goes to super and its
        // result is returned.
        if (item.getItemId() == android.R.id.home) {
            getFragmentManager().popBackStack();
        }
        return super.onOptionsItemSelected(item);
    }
}
