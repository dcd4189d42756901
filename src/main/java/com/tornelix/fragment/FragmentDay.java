/*
 * Shows a day-against-day comparison of four sales figures fetched from a REST service. Each time
 * the view is created, onViewCreated binds the views, hides the activity's storeLay view and sets
 * calendar1 to yesterday and calendar2 to today. If FragmentComparisons.isFirstTabExecuted is set,
 * it also opens a dialog for picking both dates. Each date label opens a bottom-sheet picker whose
 * "key" argument tells onDateSet which calendar to update. The result button checks connectivity,
 * then sends both dates with the period "DAY" and the stored customer key. The callback fills each
 * metric row with both values, their difference, an unsigned percentage and a colour and arrow
 * showing the direction.
 */
package com.tornelix.fragment;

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
import android.widget.ImageButton;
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
import com.philliphsu.bottomsheetpickers.date.BottomSheetDatePickerDialog;
import com.philliphsu.bottomsheetpickers.date.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the listener for both date pickers. calendar1 and calendar2 are the state shared by
 * the pickers, the dialog labels and the request.
 */
public class FragmentDay extends Fragment implements DatePickerDialog.OnDateSetListener {

    TextView txtYtdDate3, txtYtdDate4;
    TextView txtAverageDate1, txtAverageDate2;
    ImageButton ibCancel;
    private Context mContext;
    AlertDialog dialog;
    /**
     * calendar1 holds the starting date and calendar2 the compare-to date. Both are rebuilt on
     * every onViewCreated, so a choice made earlier does not survive the tab's detach and attach.
     */
    GregorianCalendar calendar1, calendar2;
    TextView txtStartingDate, txtCompareToDate;
    TextView txtYTDDate1, txtYTDDate2, txtLabourDollarDate1, txtLabourDollarDate2;
    TextView txtTransaction1, txtTransaction2, txtTransactionAvg1, txtTransactionAvg2, txtTransactionAvgDiff, txtTransactionAvgPercent;
    TextView txtYtdMDate1, txtYtdMDate2, txtNetSales1, txtNetSales2;
    TextView txtNetSalesPercent, txtNetSalesDiff, txtTransactionPercent, txtTransactionDiff, txtLabourPercent, txtLabourDoller1, txtLabourDoller2, txtLabourDollerDiff;
    @BindView(R.id.iv_net_sales)
    ImageView ivNetSales;
    @BindView(R.id.iv_ytd_transactions)
    ImageView ivYtdTrans;
    @BindView(R.id.iv_ytd_transactionavg)
    ImageView ivYtdTransAvg;
    @BindView(R.id.iv_ytd_labourdoller)
    ImageView ivYtdLabourDoller;
    @BindView(R.id.llNoData_comp)
    LinearLayout llNoData;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    private View rootView;
    private SharedPreferences keyPreferences;
    private SharedPreferences preferences;
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /**
     * Produces a two-digit day, a short month name and a four-digit year. Locale.US keeps the
     * month name in English on any device. The same text goes on the dialog labels and into the
     * request parameters.
     */
    private SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
    /**
     * Position in the result list of the values shown in the first column. Entry 0 always fills
     * the second column.
     */
    private int index = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        // Passes false so the inflater does not attach the view; the fragment system adds the
        // returned view to container itself.
        rootView = inflater.inflate(R.layout.new_comparison_layout, container, false);
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Detaching and re-attaching the fragment each time its tab becomes visible tears the
            // view down and runs onCreateView and onViewCreated again. This resets both calendars
            // and may reopen the date dialog. Before the fragment is attached there is no manager.
            if (getFragmentManager() != null)
                getFragmentManager().beginTransaction().detach(FragmentDay.this).attach(FragmentDay.this).commit();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.rootView = view;
        setHasOptionsMenu(true);
        // Binding must come before any use of the @BindView fields, including the swipe layout on
        // the next line.
        ButterKnife.bind(FragmentDay.this, rootView);
        swipeRefreshLayout.setRefreshing(false);
        // The pull gesture is turned off. The layout is still handed to showProgressWithBlock
        // around each request.
        swipeRefreshLayout.setEnabled(false);
        // These calls assume the host activity has storeLay and txtTitle views. The cast throws
        // ClassCastException unless the activity is an AppCompatActivity.
        getActivity().findViewById(R.id.storeLay).setVisibility(View.GONE);
        TextView txtTitle = getActivity().findViewById(R.id.txtTitle);
        txtTitle.setText(getResources().getString(R.string.comparisons));
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        // mContext is the activity and is refreshed on each view creation; the toasts, preferences
        // and dialog builder all use it.
        mContext = getActivity();
        // CUSTOMER_KEY is read from "Keypref" when a request is built.
        keyPreferences = mContext.getSharedPreferences(CommonObject.PREF_KEY, Context.MODE_PRIVATE);
        preferences = mContext.getSharedPreferences(CommonObject.PREF_APPLICATION, Context.MODE_PRIVATE);

        calendar1 = new GregorianCalendar(Locale.getDefault());
        // Adding -1 day rolls over month and year bounds, so on the 1st of March the start date
        // becomes the last day of February.
        calendar1.add(Calendar.DATE, -1);
        calendar2 = new GregorianCalendar(Locale.getDefault());

        // showDateAlertDialogButton clears this flag first. The dialog therefore opens once per
        // setting of the flag, even though the reattach in setUserVisibleHint reruns this method
        // on every tab visit.
        if (FragmentComparisons.isFirstTabExecuted) {
            showDateAlertDialogButton();
        }
    }

    @Override
    public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {

        // Key 1 comes from openStartDateDialog and key 2 from openEndDateDialog. Any value other
        // than 1 updates calendar2.
        int key = dialog.getArguments().getInt("key");

        if (key == 1) {
            // The three set calls take effect together when getTime recomputes the calendar. A
            // calendar on the 31st set to February and then to day 15 ends on February 15. The
            // time of day is kept from when the calendar was created.
            calendar1.set(Calendar.YEAR, year);
            calendar1.set(Calendar.MONTH, monthOfYear);
            calendar1.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            // Only the label changes here; the request reads the calendars when the result button
            // is pressed.
            txtStartingDate.setText(sdf1.format(calendar1.getTime()));
        } else {
            calendar2.set(Calendar.YEAR, year);
            calendar2.set(Calendar.MONTH, monthOfYear);
            calendar2.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            txtCompareToDate.setText(sdf1.format(calendar2.getTime()));
        }

    }

    private void openStartDateDialog() {
        // The picker opens on the current starting date and reports back through onDateSet.
        BottomSheetDatePickerDialog bottomSheetDatePickerDialog = BottomSheetDatePickerDialog.newInstance(this,
                calendar1.get(Calendar.YEAR),
                calendar1.get(Calendar.MONTH),
                calendar1.get(Calendar.DAY_OF_MONTH));
        Bundle bundle = new Bundle();
        // Key 1 tells onDateSet to update calendar1 and txtStartingDate.
        bundle.putInt("key", 1);
        bottomSheetDatePickerDialog.setArguments(bundle);
        // The cap is calendar2 as it stands when the picker opens, so the start date cannot be
        // picked later than the compare-to date shown then.
        bottomSheetDatePickerDialog.setMaxDate(calendar2);
        // Both pickers are shown under the same tag "TAG".
        bottomSheetDatePickerDialog.show(getFragmentManager(), "TAG");
    }

    /**
     * Opens the compare-to picker tagged with key 2, seeded from calendar2 and capped at today.
     */
    private void openEndDateDialog() {
        BottomSheetDatePickerDialog bottomSheetDatePickerDialog = BottomSheetDatePickerDialog.newInstance(this,
                calendar2.get(Calendar.YEAR),
                calendar2.get(Calendar.MONTH),
                calendar2.get(Calendar.DAY_OF_MONTH));
        Bundle bundle = new Bundle();
        bundle.putInt("key", 2);
        bottomSheetDatePickerDialog.setArguments(bundle);
        // A fresh calendar holds the moment the picker opens, so no future day can be chosen.
        bottomSheetDatePickerDialog.setMaxDate(new GregorianCalendar(Locale.getDefault()));
        bottomSheetDatePickerDialog.show(getFragmentManager(), "TAG");
    }

    /**
     * Clears the first-run flag, then inflates choose_date_day and wires its cancel, two date
     * labels and result button. The built dialog is stored in the dialog field so the button
     * listeners can dismiss it.
     */
    public void showDateAlertDialogButton() {
        FragmentComparisons.isFirstTabExecuted = false;
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.choose_date_day, null);
        builder.setView(dialogLayout);

        View btnGetResult = dialogLayout.findViewById(R.id.btnGetResult);
        // These fields point into this dialog's layout, and onDateSet writes the chosen dates to
        // them.
        txtStartingDate = dialogLayout.findViewById(R.id.txtStartingDate);
        txtCompareToDate = dialogLayout.findViewById(R.id.txtCompareToDate);

        ibCancel = dialogLayout.findViewById(R.id.ibCancel);
        ibCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog field is assigned before show, so it is set by the time the button
                // can be clicked.
                dialog.dismiss();
            }
        });

        txtStartingDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openStartDateDialog();
            }
        });

        txtCompareToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openEndDateDialog();
            }
        });

        btnGetResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    // Dismissing first means the dialog is gone while the request runs. The
                    // request then uses whatever the calendars hold at this moment.
                    dialog.dismiss();
                }
                getDataFromDate();
            }
        });

        dialog = builder.create();
        // A touch outside closes the dialog without sending a request.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void getDataFromDate() {
        // Offline, no request is made. The progress indicator is turned off and a toast explains
        // the error.
        if (NetworkUtil.getConnectivityStatus(mContext) == NetworkUtil.TYPE_NOT_CONNECTED) {
            CommonObject.showProgressWithBlock(mContext, swipeRefreshLayout, false);
            CommonObject.showToast(mContext, mContext.getResources().getString(R.string.str_error_internet));
        } else {
            getResponse();
        }
    }

    private void getResponse() {
        // Progress stays on until the end of onResponse or onFailure turns it off.
        CommonObject.showProgressWithBlock(mContext, swipeRefreshLayout, true);
        ApiInterface apiService = ApiClient.getClient2().create(ApiInterface.class);
        // Sends the start date, the compare-to date, the period "DAY" and the customer key. If no
        // key is stored, an empty string is sent.
        Call<ComparisonData> call = apiService.getDayReportList(sdf1.format(calendar1.getTime()), sdf1.format(calendar2.getTime()), "DAY", keyPreferences.getString(CommonObject.CUSTOMER_KEY, ""));
        // enqueue returns at once. Retrofit on Android runs the callback on the main thread, so
        // views can be updated directly.
        call.enqueue(new Callback<ComparisonData>() {
            @Override
            public void onResponse(Call<ComparisonData> call, Response<ComparisonData> response) {
                // The page may have left its activity while the request ran.
                if (getActivity() == null)
                    return;
                // Only status 200 is read as success. Any other code shows the no-data panel and a
                // toast with the code.
                if (response.code() == 200) {
                    ComparisonData result = response.body();
                    // A null body shows nothing beyond turning progress off at the end.
                    if (result != null) {
                        // A false status shows the server's message in a toast and leaves the
                        // views unchanged.
                        if (result.isStatus()) {
                            swipeRefreshLayout.setRefreshing(false);

                            // An empty list shows a toast and the no-data panel. The metric views
                            // keep whatever they showed before.
                            if (result.getComparisonResult().size() <= 0) {
                                CommonObject.showToast(mContext, "No data found!!");
                                llNoData.setVisibility(View.VISIBLE);
                            } else {
                                llNoData.setVisibility(View.GONE);
                                List<ComparisonData.ComparisonResult> comparisonResult = result.getComparisonResult();

                                Log.d("TAG", "" + comparisonResult);
                                // With two or more entries the first column shows entry 1; with
                                // one entry, index 0 makes both columns show it and every
                                // difference is 0.
                                if (comparisonResult.size() == 1) {
                                    index = 0;
                                } else {
                                    index = 1;
                                }

                                // Each difference is the first-column entry minus entry 0. Net
                                // sales of 1200 at entry 0 and 1500 at entry 1 give 300.
                                double netSalesDiff = comparisonResult.get(index).getNetSales() - comparisonResult.get(0).getNetSales();
                                long transactionDiff = comparisonResult.get(index).getTotal() - comparisonResult.get(0).getTotal();
                                double transactionAvgDiff = comparisonResult.get(index).getAverage() - comparisonResult.get(0).getAverage();
                                double labourDollarDiff = comparisonResult.get(index).getLaborDollars() - comparisonResult.get(0).getLaborDollars();

                                // Each metric row shows the range labels of both entries in the
                                // same column order as its values.
                                txtYtdMDate1.setText(comparisonResult.get(index).getRange());
                                txtYtdMDate2.setText(comparisonResult.get(0).getRange());

                                txtYTDDate1.setText(comparisonResult.get(index).getRange());
                                txtYTDDate2.setText(comparisonResult.get(0).getRange());

                                txtYtdDate3.setText(comparisonResult.get(index).getRange());
                                txtYtdDate4.setText(comparisonResult.get(0).getRange());

                                txtAverageDate1.setText(comparisonResult.get(index).getRange());
                                txtAverageDate2.setText(comparisonResult.get(0).getRange());

                                txtLabourDollarDate1.setText(comparisonResult.get(index).getRange());
                                txtLabourDollarDate2.setText(comparisonResult.get(0).getRange());

                                // Percentages come from CommonObject.getPerDiffCalc, with the
                                // first-column entry as the first argument and entry 0 as the
                                // second.
                                double percNetSalesPerDiff = CommonObject.getPerDiffCalc(comparisonResult.get(index).getNetSales(), comparisonResult.get(0).getNetSales());
                                double percTransPerDiff = CommonObject.getPerDiffCalc(comparisonResult.get(index).getTotal(), comparisonResult.get(0).getTotal());
                                double percAvgPerDiff = CommonObject.getPerDiffCalc(comparisonResult.get(index).getAverage(), comparisonResult.get(0).getAverage());
                                double percLabourPerDiff = CommonObject.getPerDiffCalc(comparisonResult.get(index).getLaborDollars(), comparisonResult.get(0).getLaborDollars());

                                // The minus sign is stripped, so the percentage shows only its
                                // size. Direction is shown by the colours and icons set below.
                                txtNetSalesPercent.setText(String.valueOf(CommonObject.dfValue.format(percNetSalesPerDiff)).replace("-", "") + "%");
                                txtTransactionPercent.setText(String.valueOf(CommonObject.dfValue.format(percTransPerDiff)).replace("-", "") + "%");
                                txtTransactionAvgPercent.setText(String.valueOf(CommonObject.dfValue.format(percAvgPerDiff)).replace("-", "") + "%");
                                txtLabourPercent.setText(String.valueOf(CommonObject.dfValue.format(percLabourPerDiff)).replace("-", "") + "%");


                                // Net sales, average and labour values get a "$" prefix;
                                // transaction counts get none.
                                txtNetSales1.setText("$" + CommonObject.df.format(comparisonResult.get(index).getNetSales()));
                                txtNetSales2.setText("$" + CommonObject.df.format(comparisonResult.get(0).getNetSales()));
                                txtNetSalesDiff.setText("$" + CommonObject.df.format(netSalesDiff));

                                txtTransaction1.setText("" + CommonObject.df.format(comparisonResult.get(index).getTotal()));
                                txtTransaction2.setText("" + CommonObject.df.format(comparisonResult.get(0).getTotal()));
                                txtTransactionDiff.setText("" + CommonObject.df.format(transactionDiff));

                                txtTransactionAvg1.setText("$" + CommonObject.df.format(comparisonResult.get(index).getAverage()));
                                txtTransactionAvg2.setText("$" + CommonObject.df.format(comparisonResult.get(0).getAverage()));
                                txtTransactionAvgDiff.setText("$" + CommonObject.df.format(transactionAvgDiff));

                                txtLabourDoller1.setText("$" + CommonObject.df.format(comparisonResult.get(index).getLaborDollars()));
                                txtLabourDoller2.setText("$" + CommonObject.df.format(comparisonResult.get(0).getLaborDollars()));
                                txtLabourDollerDiff.setText("$" + CommonObject.df.format(labourDollarDiff));

                                // A negative value is found by looking for "-" in its text. For
                                // example, -12.5 becomes "-12.5", and -0.0 also matches. A match
                                // turns the percentage and difference red and shows the download
                                // icon tinted red. Otherwise nothing is set and the views keep
                                // their current colour and icon.
                                if (String.valueOf(netSalesDiff).contains("-")) {
                                    txtNetSalesPercent.setTextColor(getResources().getColor(R.color.bsp_red));
                                    txtNetSalesDiff.setTextColor(getResources().getColor(R.color.bsp_red));
                                    ivNetSales.setImageResource(R.drawable.ic_file_download_black_24dp);
                                    ivNetSales.setColorFilter(getResources().getColor(R.color.bsp_red));
                                }

                                if (String.valueOf(transactionDiff).contains("-")) {
                                    txtTransactionPercent.setTextColor(getResources().getColor(R.color.bsp_red));
                                    txtTransactionDiff.setTextColor(getResources().getColor(R.color.bsp_red));
                                    ivYtdTrans.setImageResource(R.drawable.ic_file_download_black_24dp);
                                    ivYtdTrans.setColorFilter(getResources().getColor(R.color.bsp_red));
                                }
                                if (String.valueOf(transactionAvgDiff).contains("-")) {
                                    txtTransactionAvgPercent.setTextColor(getResources().getColor(R.color.bsp_red));
                                    txtTransactionAvgDiff.setTextColor(getResources().getColor(R.color.bsp_red));
                                    ivYtdTransAvg.setImageResource(R.drawable.ic_file_download_black_24dp);
                                    ivYtdTransAvg.setColorFilter(getResources().getColor(R.color.bsp_red));
                                }
                                // a drop in labour cost is shown as good news
                                if (String.valueOf(labourDollarDiff).contains("-")) {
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
                            }
                        } else {
                            CommonObject.showToast(mContext, result.getMessage());
                        }
                    }
                } else {
                    // A non-200 reply shows the no-data panel and a toast with the status code.
                    llNoData.setVisibility(View.VISIBLE);
                    CommonObject.showToast(mContext, response.code() + " " + mContext.getString(R.string.error_url));
                }
                // Reached on every 200 path too, including a null body or a false status, so
                // progress is always turned off once a reply arrives.
                CommonObject.showProgressWithBlock(mContext, swipeRefreshLayout, false);
            }

            @Override
            public void onFailure(Call<ComparisonData> call, Throwable t) {
                // Called on a network failure or an unreadable response. Progress is turned off
                // and the exception message is shown as a toast.
                CommonObject.showProgressWithBlock(mContext, swipeRefreshLayout, false);
                CommonObject.showToast(mContext, t.getMessage());
            }
        });
    }

}
