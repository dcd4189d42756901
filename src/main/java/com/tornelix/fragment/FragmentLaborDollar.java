/*
 * Shows a labor-dollars screen: a total amount plus a scrolling list of labor rows fetched from
 * the server for the saved location and the date in FragmentDash.DATE. onCreateView sets up the
 * host activity's toolbar, then requests data immediately if a connection exists; pull-to-refresh
 * repeats the same connectivity check and request. getResponse runs the Retrofit call
 * asynchronously and hands a successful body to setText, which rebuilds the list and adapter and
 * fades the rows in. The options-menu overrides hide the activity's action items and make the up
 * arrow pop the back stack.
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
import com.tornelix.adapter.LaborAdapter;
import com.tornelix.data.LaborData;
import com.tornelix.rest.ApiClient;
import com.tornelix.rest.ApiInterface;
import com.tornelix.utility.connection.NetworkUtil;
import com.tornelix.utility.constant.CommonObject;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentLaborDollar extends Fragment {

    RecyclerView mRecyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    private View rootView;
    private Context mContext;
    private SharedPreferences preferences, keyPreferences;
    /**
     * Rows shown by the adapter; a new list is created for each successful response, so a refresh
     * replaces the rows rather than appending to them.
     */
    private ArrayList<LaborData.Labor_Result> dollarArrayList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_labor_dollar,
                container, false);
        setHasOptionsMenu(true);
        ButterKnife.bind(this, rootView);

        mContext = getActivity();
        // Two preference files are read: the application file supplies the default location and
        // the key file supplies the customer key for the request.
        preferences = mContext.getSharedPreferences(CommonObject.PREF_APPLICATION, Context.MODE_PRIVATE);
        keyPreferences = mContext.getSharedPreferences(CommonObject.PREF_KEY, Context.MODE_PRIVATE);

        // These views belong to the host activity, not to rootView, so they are looked up through
        // getActivity().
        getActivity().findViewById(R.id.storeLay).setVisibility(View.GONE);

        TextView txtTitle = getActivity().findViewById(R.id.txtTitle);
        txtTitle.setText(getResources().getString(R.string.labor_dollars));

        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // NetworkUtil returns the current connection type
        int status = NetworkUtil.getConnectivityStatus(mContext);
        // When offline, no request is made and only a toast is shown, so the list stays empty
        // until a later refresh succeeds.
        if (status == NetworkUtil.TYPE_NOT_CONNECTED) {
            CommonObject.showToast(mContext, mContext.getResources().getString(R.string.str_error_internet));
        } else {
            getResponse();
        }

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                int status = NetworkUtil.getConnectivityStatus(mContext);
                if (status == NetworkUtil.TYPE_NOT_CONNECTED) {
                    // The swipe gesture has already started the refresh spinner, so it is turned
                    // off here because no request will run to end it.
                    CommonObject.showProgressWithBlock(mContext, swipeRefreshLayout, false);
                    CommonObject.showToast(mContext, mContext.getResources().getString(R.string.str_error_internet));
                } else {
                    getResponse();
                }
            }
        });
        return rootView;
    }

    // Call GetDollarDataAPI
    private void getResponse() {
        // The progress block started here is cleared on every path of both callbacks below.
        CommonObject.showProgressWithBlock(mContext, swipeRefreshLayout, true);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // Missing preferences fall back to empty strings, so the request is still sent without a
        // location or key.
        Call<LaborData> call = apiService.getDollarData(
                preferences.getString(CommonObject.DEFAULT_LOCATION, ""),
                FragmentDash.DATE,
                keyPreferences.getString(CommonObject.CUSTOMER_KEY, "")
        );

        call.enqueue(new Callback<LaborData>() {
            @Override
            public void onResponse(Call<LaborData> call, Response<LaborData> response) {
                // Only HTTP 200 is treated as a result; any other code is shown to the user with
                // the error_url text. A 200 with a null body does nothing except clear the
                // progress block.
                if (response.code() == 200) {
                    LaborData dollarData = response.body();
                    if (dollarData != null) {
                        // The body's own status flag separates data from a server-side error
                        // message, which is shown as a toast.
                        if (dollarData.isStatus()) {
                            dollarArrayList = new ArrayList<>();
                            setText(dollarData);
                        } else {
                            CommonObject.showToast(mContext, dollarData.getMessage());
                        }
                    }
                } else {
                    CommonObject.showToast(mContext, response.code() + " " + mContext.getString(R.string.error_url));
                }
                CommonObject.showProgressWithBlock(mContext, swipeRefreshLayout, false);
            }

            @Override
            public void onFailure(Call<LaborData> call, Throwable t) {
                CommonObject.showProgressWithBlock(mContext, swipeRefreshLayout, false);
                // On a network or parsing failure, the throwable's message is shown directly.
                CommonObject.showToast(mContext, t.getMessage());
            }
        });
    }

    // Check Condition and set Text
    private void setText(LaborData dollarData) {
        TextView mTotalText = rootView.findViewById(R.id.mTotalView);
        // The total is formatted with the shared CommonObject.df formatter and prefixed with "$".
        mTotalText.setText(String.valueOf("$" + CommonObject.df.format(dollarData.getTotalDollarsSpent())));
        // An empty list still gets an adapter, so the screen shows the total with no rows, and the
        // toast explains why.
        if (dollarData.getDollor().size() == 0) {
            CommonObject.showToast(mContext, mContext.getString(R.string.error_empty));
        }
        dollarArrayList.addAll(dollarData.getDollor());
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        // A new layout manager and adapter are set on each response instead of updating the old
        // adapter.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(llm);
        LaborAdapter adapter = new LaborAdapter(dollarArrayList, mContext);
        mRecyclerView.setAdapter(adapter);

        // Fade the visible rows in one after another
        mRecyclerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself before doing anything, so the fade runs only once,
                // on the first frame drawn after the new adapter is set.
                mRecyclerView.getViewTreeObserver().removeOnPreDrawListener(this);

                for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
                    View v = mRecyclerView.getChildAt(i);
                    v.setAlpha(0.0f);
                    // Each child starts 200 ms after the one before it and fades over 400 ms. For
                    // example, the third visible row (i = 2) starts at 400 ms and is fully shown
                    // at 800 ms. Only rows already laid out are animated; rows scrolled in later
                    // appear without a fade.
                    v.animate().alpha(1.0f)
                            .setDuration(400)
                            .setStartDelay(i * 200)
                            .start();
                }
                // Returning true lets the current frame draw, with the rows now at zero alpha.
                return true;
            }
        });
    }

    //Hide the Menu item
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // These items come from the activity's menu; hiding them leaves only the up navigation for
        // this screen.
        menu.findItem(R.id.action_refresh).setVisible(false);
        menu.findItem(R.id.action_logout).setVisible(false);
        menu.findItem(R.id.action_save).setVisible(false);
        menu.findItem(R.id.action_calender).setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    // Return Previous Page
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up navigation pops this fragment off the back stack; the event is still passed to
            // super.
            getFragmentManager().popBackStack();
        }
        return super.onOptionsItemSelected(item);
    }

}
