/*
 * Shows a comparison page for the report requested as "YTD". Each time the view is created, it
 * fetches that report for the stored customer key. It fills four rows (net sales, transaction
 * total, transaction average, labour dollars) with two periods' values, their difference and a
 * percentage. onViewCreated binds the views through ButterKnife, changes parts of the host
 * activity's bar, and calls getResponse only when a network is available; setUserVisibleHint
 * detaches and reattaches the fragment so that path runs again. getResponse enqueues one Retrofit
 * call whose callback reads result entries 1 and 0, always placing entry 1 in the first column,
 * and colors each row by the sign of its difference.
 */
package com.tornelix.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tornelix.R;
import com.tornelix.data.ComparisonData;
import com.tornelix.rest.ApiClient;
import com.tornelix.rest.ApiInterface;
import com.tornelix.utility.connection.NetworkUtil;
import com.tornelix.utility.constant.CommonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentYTD extends Fragment {

    GregorianCalendar cal1;
    GregorianCalendar cal2;
    /**
     * Bound by ButterKnife in onViewCreated from the inflated layout; these fields are null before
     * that call and after the generated binding is unbound.
     */
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.txtYtdMDate1)
    TextView txtYtdMDate1;
    @BindView(R.id.txtYtdMDate2)
    TextView txtYtdMDate2;
    @BindView(R.id.txtYTDDate1)
    TextView txtYTDDate1;
    @BindView(R.id.txtYTDDate2)
    TextView txtYTDDate2;
    @BindView(R.id.txtYtdDate3)
    TextView txtYtdDate3;
    @BindView(R.id.txtYtdDate4)
    TextView txtYtdDate4;
    @BindView(R.id.txtNetSales1)
    TextView txtNetSales1;
    @BindView(R.id.txtNetSales2)
    TextView txtNetSales2;
    @BindView(R.id.txtNetSalesDiff)
    TextView txtNetSalesDiff;
    @BindView(R.id.txtTransaction1)
    TextView txtTransaction1;
    @BindView(R.id.txtTransaction2)
    TextView txtTransaction2;
    @BindView(R.id.txtTransactionDiff)
    TextView txtTransactionDiff;
    @BindView(R.id.txtTransactionAvg1)
    TextView txtTransactionAvg1;
    @BindView(R.id.txtTransactionAvg2)
    TextView txtTransactionAvg2;
    @BindView(R.id.txtTransactionAvgDiff)
    TextView txtTransactionAvgDiff;
    @BindView(R.id.txtLabourDoller1)
    TextView txtLabourDoller1;
    @BindView(R.id.txtLabourDoller2)
    TextView txtLabourDoller2;
    @BindView(R.id.txtLabourDollerDiff)
    TextView txtLabourDollerDiff;

    @BindView(R.id.txtNetSalesPercent)
    TextView txtNetSalesPercent;
    @BindView(R.id.txtTransactionPercent)
    TextView txtTransactionPercent;
    @BindView(R.id.txtTransactionAvgPercent)
    TextView txtTransactionAvgPercent;
    @BindView(R.id.txtLabourPercent)
    TextView txtLabourPercent;

    @BindView(R.id.ivYtdNetSales)
    ImageView ivNetSales;
    @BindView(R.id.ivYtdTrans)
    ImageView ivYtdTrans;
    @BindView(R.id.ivYtdTransAvg)
    ImageView ivYtdTransAvg;
    @BindView(R.id.ivYtdLabourDoller)
    ImageView ivYtdLabourDoller;

    @BindView(R.id.txtAverageDate1)
    TextView txtAverageDate1;
    @BindView(R.id.txtAverageDate2)
    TextView txtAverageDate2;
    @BindView(R.id.txtLabourDollarDate1)
    TextView txtLabourDollarDate1;
    @BindView(R.id.txtLabourDollarDate2)
    TextView txtLabourDollarDate2;
    /**
     * First set from inflation, then replaced by the view passed to onViewCreated, which is the
     * one ButterKnife binds.
     */
    private View rootView;
    /**
     * The host activity, assigned in onViewCreated before getResponse runs; the callbacks use it
     * for toasts and for the progress indicator.
     */
    private Context mContext;
    /**
     * Opened in onViewCreated from two preference files named in CommonObject; keyPreferences
     * supplies the customer key sent with the request.
     */
    private SharedPreferences keyPreferences, preferences;
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    private SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);

    /**
     * Only inflates the layout; binding and loading happen in onViewCreated, which also runs after
     * each detach and reattach.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.new_comparison_layout, container, false);
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Detaching and reattaching the fragment rebuilds its view, so onViewCreated runs
            // again and fetches fresh data each time the page becomes visible. Before the fragment
            // is attached getFragmentManager() is null, and its view is built on attach anyway.
            if (getFragmentManager() != null)
                getFragmentManager().beginTransaction().detach(this).attach(this).commit();
        }
    }

    /**
     * Runs on first creation and again after each detach and attach from setUserVisibleHint.
     * ButterKnife.bind must come before any use of swipeRefreshLayout or the text views, and
     * mContext and keyPreferences must be set before getResponse reads them.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        setHasOptionsMenu(true);
        ButterKnife.bind(this, rootView);
        // Changes views owned by the host activity (hides the store area, sets the title, hides
        // the up arrow), so getActivity() must be non-null at this point.
        getActivity().findViewById(R.id.storeLay).setVisibility(View.GONE);
        ((TextView) getActivity().findViewById(R.id.txtTitle)).setText(getResources().getString(R.string.comparisons));

        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        mContext = getActivity();
        cal1 = new GregorianCalendar(Locale.getDefault());
        cal1.add(Calendar.YEAR, -1);

        cal2 = new GregorianCalendar(Locale.getDefault());

        keyPreferences = mContext.getSharedPreferences(CommonObject.PREF_KEY, Context.MODE_PRIVATE);
        preferences = mContext.getSharedPreferences(CommonObject.PREF_APPLICATION, Context.MODE_PRIVATE);
        // Without a connection no request is made: the progress indicator is turned off and a
        // toast explains why, leaving the layout's initial contents in place.
        if (NetworkUtil.getConnectivityStatus(mContext) == NetworkUtil.TYPE_NOT_CONNECTED) {
            CommonObject.showProgressWithBlock(mContext, swipeRefreshLayout, false);
            CommonObject.showToast(mContext, mContext.getResources().getString(R.string.str_error_internet));
        } else {
            getResponse();
        }
    }

    /**
     * Shows the blocking progress, builds the API from ApiClient.getClient2(), and enqueues a
     * single request for report type "YTD" with the saved customer key, or an empty string when
     * none is stored. Retrofit on Android delivers the callback on the main thread, so the
     * callback can update the views directly.
     */
    private void getResponse() {
        CommonObject.showProgressWithBlock(mContext, swipeRefreshLayout, true);
        ApiInterface apiInterface = ApiClient.getClient2().create(ApiInterface.class);
        Call<ComparisonData> call = apiInterface.getYtdReportList("YTD", keyPreferences.getString(CommonObject.CUSTOMER_KEY, ""));
        // The callback can arrive after the page has left its activity; it then returns at once.
        call.enqueue(new Callback<ComparisonData>() {
            @Override
            public void onResponse(Call<ComparisonData> call, Response<ComparisonData> response) {
                // The page may have left its activity while the request ran.
                if (getActivity() == null)
                    return;
                // Only exactly 200 counts as success; any other code, such as 204 or 500, goes to
                // the else branch, which shows the no-data panel and a toast like "500 " followed
                // by the error_url string.
                if (response.code() == 200) {
                    ComparisonData data = response.body();
                    // A 200 with no body skips all display work and only reaches the final
                    // progress call.
                    if (data != null) {
                        // When the server reports a false status, its message is toasted and the
                        // views are left as they were.
                        if (data.isStatus()) {
                            swipeRefreshLayout.setRefreshing(false);
                            // All the code below reads indexes 0 and 1, so fewer than two periods
                            // count as no data.
                            if (data.getComparisonResult().size() > 1) {
                                llNoData.setVisibility(View.GONE);
                                List<ComparisonData.ComparisonResult> dataList = data.getComparisonResult();
                                Log.d("TAG", "" + dataList);

                                // Every difference is entry 1 minus entry 0. For example, net
                                // sales of 1200.5 in entry 1 and 1000.0 in entry 0 give 200.5. The
                                // reverse, 1000.0 and 1200.5, gives -200.5, which later turns the
                                // row red.
                                double netSales = (dataList.get(1).getNetSales()
                                        - dataList.get(0).getNetSales());
                                // Totals are subtracted as whole numbers into a long, and their
                                // labels below get no dollar sign.
                                long transaction = dataList.get(1).getTotal()
                                        - dataList.get(0).getTotal();
                                double transAvg = dataList.get(1).getAverage()
                                        - dataList.get(0).getAverage();
                                double labourDoller = dataList.get(1).getLaborDollars()
                                        - dataList.get(0).getLaborDollars();

                                // All five date label pairs get the same two ranges, entry 1
                                // first, matching the order of the value columns.
                                txtYtdMDate1.setText(dataList.get(1).getRange());
                                txtYtdMDate2.setText(dataList.get(0).getRange());

                                txtYTDDate1.setText(dataList.get(1).getRange());
                                txtYTDDate2.setText(dataList.get(0).getRange());

                                txtYtdDate3.setText(dataList.get(1).getRange());
                                txtYtdDate4.setText(dataList.get(0).getRange());

                                txtAverageDate1.setText(dataList.get(1).getRange());
                                txtAverageDate2.setText(dataList.get(0).getRange());

                                txtLabourDollarDate1.setText(dataList.get(1).getRange());
                                txtLabourDollarDate2.setText(dataList.get(0).getRange());

                                // Percentages come from CommonObject.getPerDiffCalc with the same
                                // argument order as the differences, entry 1 first.
                                double PerNetSales = CommonObject.getPerDiffCalc(dataList.get(1).getNetSales(), dataList.get(0).getNetSales());
                                double PerTransaction = CommonObject.getPerDiffCalc(dataList.get(1).getTotal(), dataList.get(0).getTotal());
                                double PerTransAvg = CommonObject.getPerDiffCalc(dataList.get(1).getAverage(), dataList.get(0).getAverage());
                                double PerLabourDoller = CommonObject.getPerDiffCalc(dataList.get(1).getLaborDollars(), dataList.get(0).getLaborDollars());

                                // The minus sign is stripped from the formatted percentage, so a
                                // value formatted as -12.5 shows as 12.5%; direction is shown only
                                // by the color and icon set below.
                                txtNetSalesPercent.setText(String.valueOf(CommonObject.dfValue.format(PerNetSales)).replace("-", "") + "%");
                                txtTransactionPercent.setText(String.valueOf(CommonObject.dfValue.format(PerTransaction)).replace("-", "") + "%");
                                txtTransactionAvgPercent.setText(String.valueOf(CommonObject.dfValue.format(PerTransAvg)).replace("-", "") + "%");
                                txtLabourPercent.setText(String.valueOf(CommonObject.dfValue.format(PerLabourDoller)).replace("-", "") + "%");


                                // Net sales, averages and labour dollars are prefixed with "$";
                                // each difference label uses the same formatter as the raw values
                                // beside it.
                                txtNetSales1.setText("$" + CommonObject.df.format(dataList.get(1).getNetSales()));
                                txtNetSales2.setText("$" + CommonObject.df.format(dataList.get(0).getNetSales()));
                                txtNetSalesDiff.setText("$" + CommonObject.df.format(netSales));

                                txtTransaction1.setText("" + CommonObject.df.format(dataList.get(1).getTotal()));
                                txtTransaction2.setText("" + CommonObject.df.format(dataList.get(0).getTotal()));
                                txtTransactionDiff.setText("" + CommonObject.df.format(transaction));

                                txtTransactionAvg1.setText("$" + CommonObject.df.format(dataList.get(1).getAverage()));
                                txtTransactionAvg2.setText("$" + CommonObject.df.format(dataList.get(0).getAverage()));
                                txtTransactionAvgDiff.setText("$" + CommonObject.df.format(transAvg));

                                txtLabourDoller1.setText("$" + CommonObject.df.format(dataList.get(1).getLaborDollars()));
                                txtLabourDoller2.setText("$" + CommonObject.df.format(dataList.get(0).getLaborDollars()));
                                txtLabourDollerDiff.setText("$" + CommonObject.df.format(labourDoller));

                                // The sign is read from the printed difference. -200.5 prints with
                                // a minus, so the net sales percentage and difference turn red and
                                // the icon becomes the download icon tinted red. Otherwise nothing
                                // is set here, so the layout's own color and icon remain.
                                if (String.valueOf(netSales).contains("-")) {
                                    txtNetSalesPercent.setTextColor(getResources().getColor(R.color.bsp_red));
                                    txtNetSalesDiff.setTextColor(getResources().getColor(R.color.bsp_red));
                                    ivNetSales.setImageResource(R.drawable.ic_file_download_black_24dp);
                                    ivNetSales.setColorFilter(getResources().getColor(R.color.bsp_red));

                                }
                                // Same rule for transaction totals; the difference is a long, so
                                // only a negative count prints a minus.
                                if (String.valueOf(transaction).contains("-")) {
                                    txtTransactionPercent.setTextColor(getResources().getColor(R.color.bsp_red));
                                    txtTransactionDiff.setTextColor(getResources().getColor(R.color.bsp_red));
                                    ivYtdTrans.setImageResource(R.drawable.ic_file_download_black_24dp);
                                    ivYtdTrans.setColorFilter(getResources().getColor(R.color.bsp_red));

                                }
                                if (String.valueOf(transAvg).contains("-")) {
                                    txtTransactionAvgPercent.setTextColor(getResources().getColor(R.color.bsp_red));
                                    txtTransactionAvgDiff.setTextColor(getResources().getColor(R.color.bsp_red));
                                    ivYtdTransAvg.setImageResource(R.drawable.ic_file_download_black_24dp);
                                    ivYtdTransAvg.setColorFilter(getResources().getColor(R.color.bsp_red));

                                }
                                // Labour dollars use the opposite colors. When the printed
                                // difference has a minus, it is shown in green with the download
                                // icon; any other value is shown in red with the upload icon.
                                // Unlike the other rows, both branches set the views.
                                if (String.valueOf(labourDoller).contains("-")) {
                                    txtLabourPercent.setTextColor(getResources().getColor(R.color.green));
                                    txtLabourDollerDiff.setTextColor(getResources().getColor(R.color.green));
                                    ivYtdLabourDoller.setImageResource(R.drawable.ic_file_download_black_24dp);
                                    ivYtdLabourDoller.setColorFilter(getResources().getColor(R.color.green));
                                } else {
                                    txtLabourPercent.setTextColor(getResources().getColor(R.color.bsp_red));
                                    txtLabourDollerDiff.setTextColor(getResources().getColor(R.color.bsp_red));
                                    ivYtdLabourDoller.setImageResource(R.drawable.ic_file_upload_black_24dp);
                                    ivYtdLabourDoller.setColorFilter(getResources().getColor(R.color.bsp_red));
                                }

                            } else {
                                CommonObject.showToast(mContext, "No data found!!");
                                llNoData.setVisibility(View.VISIBLE);
                                return;
                            }
                        } else {
                            CommonObject.showToast(mContext, data.getMessage());
                        }
                    }
                } else {
                    llNoData.setVisibility(View.VISIBLE);
                    CommonObject.showToast(mContext, response.code() + " " + mContext.getString(R.string.error_url));
                }
                // Hides the blocking progress after a missing body, a false status, a fully drawn
                // result or an HTTP error status.
                CommonObject.showProgressWithBlock(mContext, swipeRefreshLayout, false);
            }


            @Override
            public void onFailure(Call<ComparisonData> call, Throwable t) {
                // Runs when the request could not complete, such as when the server cannot be
                // reached or the body cannot be converted; it hides the progress and toasts the
                // throwable's message.
                CommonObject.showProgressWithBlock(mContext, swipeRefreshLayout, false);
                CommonObject.showToast(mContext, t.getMessage());
            }
        });
    }

    /**
     * Hides four of the menu's actions on this page; findItem must find each id, or setVisible is
     * called on null.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.findItem(R.id.action_refresh).setVisible(false);
        menu.findItem(R.id.action_save).setVisible(false);
        menu.findItem(R.id.action_logout).setVisible(false);
        menu.findItem(R.id.action_calender).setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * The home action pops the back stack, but the method still returns the superclass result,
     * which for a Fragment is false, so the selection is not reported as consumed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                getFragmentManager().popBackStack();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

}
