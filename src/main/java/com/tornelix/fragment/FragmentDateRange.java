/*
 * Compares sales figures for two date ranges the user picks on one page of a pager. When the view
 * is built while the pager is at position 1, a dialog opens with two range fields. Tapping either
 * field opens a bottom-sheet date picker, and its onItemClick callback stores the picked dates as
 * the starting or comparing range, depending on the dateSelect flag set at tap time. The
 * get-result button checks that both ranges are non-empty, closes the dialog and, if the device is
 * online, sends the first and last date of each range to the report endpoint. The response fills
 * four metric cards, each with both values, their difference, an unsigned percentage and a colour
 * and arrow that show the direction.
 */
package com.tornelix.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself as the picker's ItemClickListener, so picked dates come back through
 * onItemClick rather than through a return value.
 */
public class FragmentDateRange extends Fragment implements ActionBottomDialogFragment.ItemClickListener {
    /**
     * Set in onViewCreated and used as the context for dialogs, toasts, preferences and the
     * network check. It is null until the view has been created.
     */
    private Context mContext;
    @BindView(R.id.ivYtdTrans)
    ImageView ivYtdTrans;
    @BindView(R.id.ivNetSales)
    ImageView ivNetSales;
    @BindView(R.id.ivYtdTransAvg)
    ImageView ivYtdTransAvg;
    @BindView(R.id.ivYtdLabourDoller)
    ImageView ivYtdLabourDoller;
    @BindView(R.id.txtYTDDate1)
    TextView txtYTDDate1;
    @BindView(R.id.txtYTDDate2)
    TextView txtYTDDate2;
    @BindView(R.id.txtYtdMDate1)
    TextView txtYtdMDate1;
    @BindView(R.id.txtYtdMDate2)
    TextView txtYtdMDate2;
    @BindView(R.id.txtYtdDate3)
    TextView txtYtdDate3;
    @BindView(R.id.txtYtdDate4)
    TextView txtYtdDate4;
    @BindView(R.id.txtLabourDollarDate1)
    TextView txtLabourDollarDate1;
    @BindView(R.id.txtLabourDollarDate2)
    TextView txtLabourDollarDate2;
    @BindView(R.id.txtAverageDate1)
    TextView txtAverageDate1;
    @BindView(R.id.txtAverageDate2)
    TextView txtAverageDate2;
    @BindView(R.id.txtNetSales1)
    TextView txtNetSales1;
    @BindView(R.id.txtNetSales2)
    TextView txtNetSales2;
    @BindView(R.id.txtNetSalesPercent)
    TextView txtNetSalesPercent;
    @BindView(R.id.txtNetSalesDiff)
    TextView txtNetSalesDiff;

    @BindView(R.id.txtTransaction1)
    TextView txtTransaction1;
    @BindView(R.id.txtTransaction2)
    TextView txtTransaction2;
    @BindView(R.id.txtTransactionPercent)
    TextView txtTransactionPercent;
    @BindView(R.id.txtTransactionDiff)
    TextView txtTransactionDiff;

    @BindView(R.id.txtTransactionAvg1)
    TextView txtTransactionAvg1;
    @BindView(R.id.txtTransactionAvg2)
    TextView txtTransactionAvg2;
    @BindView(R.id.txtTransactionAvgPercent)
    TextView txtTransactionAvgPercent;
    @BindView(R.id.txtTransactionAvgDiff)
    TextView txtTransactionAvgDiff;

    @BindView(R.id.txtLabourDoller1)
    TextView txtLabourDoller1;
    @BindView(R.id.txtLabourDoller2)
    TextView txtLabourDoller2;
    @BindView(R.id.txtLabourPercent)
    TextView txtLabourPercent;
    @BindView(R.id.txtLabourDollerDiff)
    TextView txtLabourDollerDiff;

    @BindView(R.id.llNoData)
    LinearLayout llNoData;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Holds the key preferences, which supply the customer key sent with each report request.
     */
    private SharedPreferences preferences;
    private String dateSelect;
    /**
     * Both lists stay null until the picker first returns for that range. Each entry is a date
     * already formatted with sdf1, in picker order.
     */
    private ArrayList<String> startingRangeList, compareRangeList;
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /**
     * Turns each picked date into text such as day, abbreviated month and year joined by dashes,
     * and those strings are the ones sent to the API.
     */
    private SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
    private View rootView;
    private SharedPreferences keyPreferences;
    /**
     * Kept as a field so the get-result button can close the dialog that contains it.
     */
    AlertDialog dialog;
    /**
     * Taken from the first and last entries of the two picked lists, and sent as the two ranges in
     * the request.
     */
    private String startDate1, endDate1, startDate2, endDate2;
    GregorianCalendar calendar1, calendar2;
    /**
     * Kept so onItemClick, which runs after the picker closes, can write the chosen range back
     * into the dialog that is still open.
     */
    TextView txtStartingRange;
    TextView txtCompareToRange;
    /**
     * Selects which result row is the first column: 1 when the server returns two or more rows,
     * and 0 when it returns a single row.
     */
    private int index = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.new_comparison_layout, container,
                false);
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isFragmentVisible) {
        super.setUserVisibleHint(isFragmentVisible);
        if (isFragmentVisible) {
            // Detaching and re-attaching rebuilds the view, so onViewCreated runs again each time
            // the page becomes visible. That is what reopens the range dialog when this is the
            // current pager page. Before the fragment is attached there is no manager.
            if (getFragmentManager() != null)
                getFragmentManager().beginTransaction().detach(this).attach(this).commit();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Stored again here because the detach and attach in setUserVisibleHint rebuild the view,
        // and later lookups must use the new view.
        rootView = view;
        setHasOptionsMenu(true);
        // The bound views are only valid after this call, and the response handler writes into
        // them.
        ButterKnife.bind(this, rootView);
        // Changes the shared activity toolbar: the store selector is hidden, the title is set and
        // the up arrow is turned off while this page is showing.
        getActivity().findViewById(R.id.storeLay).setVisibility(View.GONE);
        ((TextView) getActivity().findViewById(R.id.txtTitle)).setText(getResources().getString(R.string.comparisons));
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        mContext = getActivity();
        keyPreferences = mContext.getSharedPreferences(CommonObject.PREF_KEY, Context.MODE_PRIVATE);
        preferences = mContext.getSharedPreferences(CommonObject.PREF_APPLICATION, Context.MODE_PRIVATE);

        // calendar1 is set to one day before the current moment, and calendar2 is set to the
        // current moment.
        calendar1 = new GregorianCalendar(Locale.getDefault());
        calendar1.add(Calendar.DATE, -1);
        calendar2 = new GregorianCalendar(Locale.getDefault());

        // The static pager position makes only the visible page open the dialog, because the pager
        // may also build this view for a neighbouring page.
        if (FragmentComparisons.viewPagerPosition == 1)
            showDateAlertDialogButton();
    }

    /**
     * Builds the range chooser from a custom layout. The two text fields open the picker, and the
     * button starts the request once both ranges have at least one date.
     */
    @SuppressLint("InflateParams")
    public void showDateAlertDialogButton() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.choose_date_date_range, null);
        builder.setView(view);
        View btnGetResult = view.findViewById(R.id.btnGetResult);
        txtStartingRange = view.findViewById(R.id.txtStartingRange);
        txtCompareToRange = view.findViewById(R.id.txtCompareToRange);

        // The picker is shown first and the flag is set after it. This works because a dialog
        // fragment is shown through a committed transaction, so the click handler finishes before
        // the user can pick anything.
        txtStartingRange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomSheet();
                dateSelect = "starting";
            }
        });

        txtCompareToRange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomSheet();
                dateSelect = "comparing";
            }
        });
        // The checks run in order, so if both ranges are missing only the toast for the starting
        // range appears.
        btnGetResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both ranges must be non-empty.
                if (startingRangeList == null || startingRangeList.size() == 0) {
                    CommonObject.showToast(mContext, "Please choose starting range of dates!!");
                } else if (compareRangeList == null || compareRangeList.size() == 0) {
                    CommonObject.showToast(mContext, "Please choose compare range of dates!!");
                } else {
                    if (dialog != null)
                        dialog.dismiss();
                    getDataFromDate();
                }
            }
        });
        // Created only after every listener is attached. Touching outside the dialog dismisses it
        // without sending a request.
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Checks connectivity before any request. When the device is offline, the progress overlay is
     * turned off and a toast is shown, so the page never waits for a call that was not made.
     */
    private void getDataFromDate() {
        int status = NetworkUtil.getConnectivityStatus(mContext);
        if (status == NetworkUtil.TYPE_NOT_CONNECTED) {
            CommonObject.showProgressWithBlock(mContext, swipeRefreshLayout, false);
            CommonObject.showToast(mContext, mContext.getResources().getString(R.string.str_error_internet));
        } else {
            getResponse();
        }
    }

    /**
     * Shows the blocking progress overlay, then queues an asynchronous Retrofit call with the four
     * range strings, the fixed mode "RANGE" and the stored customer key. If no customer key is
     * stored, the key is sent as an empty string.
     */
    private void getResponse() {
        CommonObject.showProgressWithBlock(mContext, swipeRefreshLayout, true);
        Call<ComparisonData> call = ApiClient.getClient2().create(ApiInterface.class)
                .getDateRangeReportList(startDate1, endDate1, startDate2, endDate2, "RANGE", keyPreferences.getString(CommonObject.CUSTOMER_KEY, ""));

        call.enqueue(new Callback<ComparisonData>() {
            @Override
            public void onResponse(Call<ComparisonData> call, Response<ComparisonData> response) {
                // The page may have left its activity while the request ran.
                if (getActivity() == null)
                    return;
                // Only HTTP 200 is parsed. For any other code the no-data panel is shown, along
                // with a toast that carries the numeric code.
                if (response.code() == 200) {
                    List<ComparisonData.ComparisonResult> comparisonResults = new ArrayList<>();
                    // A 200 response with no body skips every branch below, and only the closing
                    // call that hides the progress overlay still runs.
                    ComparisonData resultResponse = response.body();
                    if (resultResponse != null) {
                        // A false status flag means the server refused the query, and its message
                        // is shown as a toast without changing the panels.
                        if (resultResponse.isStatus()) {
                            swipeRefreshLayout.setRefreshing(false);
                            if (resultResponse.getComparisonResult().size() > 0) {
                                llNoData.setVisibility(View.GONE);
                                comparisonResults = resultResponse.getComparisonResult();
                                Log.d("TAG", "" + comparisonResults);
                                // The first column shows the row at index and the second column
                                // shows row 0. Each difference is first column minus second, so
                                // with a single row both columns show the same row and every
                                // difference is zero.
                                if (comparisonResults.size() == 1)
                                    index = 0;
                                else
                                    index = 1;

                                // Example: first-column net sales 1200 and second-column 1500 give
                                // diffSle = -300.0. The string "-300.0" contains a minus sign,
                                // which marks the net sales card as a decrease further down.
                                final double diffSle = comparisonResults.get(index).getNetSales() - comparisonResults.get(0).getNetSales();
                                final long diffTrans = comparisonResults.get(index).getTotal() - comparisonResults.get(0).getTotal();
                                final double diffTransAvg = comparisonResults.get(index).getAverage() - comparisonResults.get(0).getAverage();
                                final double diffLabourDoller = comparisonResults.get(index).getLaborDollars() - comparisonResults.get(0).getLaborDollars();

                                // The same pair of range labels is written to each card, so every
                                // card shows which range each column belongs to.
                                txtYtdMDate1.setText(comparisonResults.get(index).getRange());
                                txtYtdMDate2.setText(comparisonResults.get(0).getRange());

                                txtYTDDate1.setText(comparisonResults.get(index).getRange());
                                txtYTDDate2.setText(comparisonResults.get(0).getRange());

                                txtYtdDate3.setText(comparisonResults.get(index).getRange());
                                txtYtdDate4.setText(comparisonResults.get(0).getRange());

                                // getPerDiffCalc takes the first-column value and then the
                                // second-column value in the same order as the differences, so the
                                // sign of each percentage matches the sign of its difference.
                                final double perDiffSle = CommonObject.getPerDiffCalc(comparisonResults.get(index).getNetSales(),
                                        comparisonResults.get(0).getNetSales());
                                final double perDiffTrans = CommonObject.getPerDiffCalc(comparisonResults.get(index).getTotal(),
                                        comparisonResults.get(0).getTotal());

                                final double perDiffTransavg = CommonObject.getPerDiffCalc(comparisonResults.get(index).getAverage(),
                                        comparisonResults.get(0).getAverage());
                                final double perDiffLabour = CommonObject.getPerDiffCalc(comparisonResults.get(index).getLaborDollars(),
                                        comparisonResults.get(0).getLaborDollars());

                                // The minus sign is removed, so each percentage shows only its
                                // size. The direction is shown instead by the colour and icon set
                                // below.
                                txtNetSalesPercent.setText(String.valueOf(CommonObject.dfValue.format(perDiffSle)).replace("-", "") + "%");
                                txtTransactionPercent.setText(String.valueOf(CommonObject.dfValue.format(perDiffTrans)).replace("-", "") + "%");
                                txtTransactionAvgPercent.setText(String.valueOf(CommonObject.dfValue.format(perDiffTransavg)).replace("-", "") + "%");
                                txtLabourPercent.setText(String.valueOf(CommonObject.dfValue.format(perDiffLabour)).replace("-", "") + "%");

                                txtNetSales1.setText("$" + CommonObject.df.format(comparisonResults.get(index).getNetSales()));
                                txtNetSales2.setText("$" + CommonObject.df.format(comparisonResults.get(0).getNetSales()));
                                txtNetSalesDiff.setText("$" + CommonObject.df.format(diffSle));

                                // Transaction totals get no currency sign, because they are counts
                                // rather than money.
                                txtTransaction1.setText("" + CommonObject.df.format(comparisonResults.get(index).getTotal()));
                                txtTransaction2.setText("" + CommonObject.df.format(comparisonResults.get(0).getTotal()));
                                txtTransactionDiff.setText("" + CommonObject.df.format(diffTrans));

                                txtTransactionAvg1.setText("$" + CommonObject.df.format(comparisonResults.get(index).getAverage()));
                                txtTransactionAvg2.setText("$" + CommonObject.df.format(comparisonResults.get(0).getAverage()));
                                txtTransactionAvgDiff.setText("$" + CommonObject.df.format(diffTransAvg));

                                txtLabourDoller1.setText("$" + CommonObject.df.format(comparisonResults.get(index).getLaborDollars()));
                                txtLabourDoller2.setText("$" + CommonObject.df.format(comparisonResults.get(0).getLaborDollars()));
                                txtLabourDollerDiff.setText("$" + CommonObject.df.format(diffLabourDoller));

                                txtAverageDate1.setText(comparisonResults.get(index).getRange());
                                txtAverageDate2.setText(comparisonResults.get(0).getRange());

                                txtLabourDollarDate1.setText(comparisonResults.get(index).getRange());
                                txtLabourDollarDate2.setText(comparisonResults.get(0).getRange());

                                // The direction test looks at the text of the number for a minus
                                // sign. A decrease in net sales, transactions or average turns
                                // that card red with the download icon; otherwise the card keeps
                                // the look set in the layout.
                                if (String.valueOf(diffSle).contains("-")) {
                                    txtNetSalesPercent.setTextColor(getResources().getColor(R.color.bsp_red));
                                    txtNetSalesDiff.setTextColor(getResources().getColor(R.color.bsp_red));
                                    ivNetSales.setImageResource(R.drawable.ic_file_download_black_24dp);
                                    ivNetSales.setColorFilter(getResources().getColor(R.color.bsp_red));
                                }
                                if (String.valueOf(diffTrans).contains("-")) {
                                    txtTransactionPercent.setTextColor(getResources().getColor(R.color.bsp_red));
                                    txtTransactionDiff.setTextColor(getResources().getColor(R.color.bsp_red));
                                    ivYtdTrans.setImageResource(R.drawable.ic_file_download_black_24dp);
                                    ivYtdTrans.setColorFilter(getResources().getColor(R.color.bsp_red));
                                }
                                if (String.valueOf(diffTransAvg).contains("-")) {
                                    txtTransactionAvgPercent.setTextColor(getResources().getColor(R.color.bsp_red));
                                    txtTransactionAvgDiff.setTextColor(getResources().getColor(R.color.bsp_red));
                                    ivYtdTransAvg.setImageResource(R.drawable.ic_file_download_black_24dp);
                                    ivYtdTransAvg.setColorFilter(getResources().getColor(R.color.bsp_red));
                                }
                                // Lower labour cost is shown as favourable (green)
                                if (String.valueOf(diffLabourDoller).contains("-")) {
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
                            }
                        } else {
                            CommonObject.showToast(mContext, resultResponse.getMessage());
                        }
                    }
                } else {
                    // Also shows the no-data panel, so an HTTP error does not leave figures from
                    // an earlier request looking current.
                    llNoData.setVisibility(View.VISIBLE);
                    CommonObject.showToast(mContext, response.code() + " " + mContext.getString(R.string.error_url));
                }
                // Runs after every branch of a response that arrives while the page is attached,
                // so the progress overlay is always removed.
                CommonObject.showProgressWithBlock(mContext, swipeRefreshLayout, false);
            }

            // Covers network and parsing failures. The overlay is cleared and the exception
            // message is shown as a toast, and the panels keep whatever they showed before.
            @Override
            public void onFailure(Call<ComparisonData> call, Throwable t) {
                CommonObject.showProgressWithBlock(mContext, swipeRefreshLayout, false);
                CommonObject.showToast(mContext, t.getMessage());
            }
        });
    }

    /**
     * Uses the child fragment manager, so the picker belongs to this fragment and reports back
     * through this fragment's onItemClick.
     */
    public void showBottomSheet() {
        ActionBottomDialogFragment actionBottomDialogFragment =
                ActionBottomDialogFragment.newInstance();
        actionBottomDialogFragment.show(getChildFragmentManager(),
                ActionBottomDialogFragment.TAG);
    }

    /**
     * Formats every picked date with sdf1 and stores the list as the range named by dateSelect;
     * any value other than "starting" counts as the comparing range. It needs dateSelect to have
     * been set by a tap on one of the two fields. Both labels are then refreshed, so a range left
     * empty shows its placeholder again.
     */
    @Override
    public void onItemClick(List<Date> dates) {
        Log.d("TAG", "" + dates);
        ArrayList<String> pickedDates = new ArrayList<>();
        for (Date date : dates) {
            pickedDates.add(String.valueOf(sdf1.format(date.getTime())));
        }
        if (dateSelect.equalsIgnoreCase("starting")) {
            startingRangeList = pickedDates;
        } else {
            compareRangeList = pickedDates;
        }
        if (startingRangeList == null || startingRangeList.size() == 0) {
            txtStartingRange.setText("Starting Range");
        } else {
            // The range ends are the first and last entries as the picker returned them. A
            // one-date pick gives the same start and end.
            startDate1 = startingRangeList.get(0);
            endDate1 = startingRangeList.get(startingRangeList.size() - 1);
            txtStartingRange.setText(startDate1 + " to " + endDate1);
        }

        if (compareRangeList == null || compareRangeList.size() == 0) {
            txtCompareToRange.setText("Compare To Range");
        } else {
            startDate2 = compareRangeList.get(0);
            endDate2 = compareRangeList.get(compareRangeList.size() - 1);
            txtCompareToRange.setText(startDate2 + " to " + endDate2);
        }
        // Logs only the dates from this pick, not the lists stored for both ranges.
        Log.d(ActionBottomDialogFragment.TAG, "" + pickedDates);
    }
}
