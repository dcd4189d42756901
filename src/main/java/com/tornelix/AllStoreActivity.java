/*
 * Shows each store's sales for one date, loaded from the REST service, and lets the user change
 * the date or pick a store. onCreate sets selectedDate to today, opens the two preference files,
 * binds the views and, if a network is available, calls getStoreResponse. Confirming the date
 * dialog overwrites selectedDate and loads again. getStoreResponse sends the customer key, date
 * and user id, then fills the total and one row per store. Tapping a row returns that store to the
 * caller and closes the screen, and showProgress blocks touches while a request is running.
 */
package com.tornelix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tornelix.data.GetSalesRecordsByDate;
import com.tornelix.rest.ApiClient;
import com.tornelix.rest.ApiInterface;
import com.tornelix.utility.connection.NetworkUtil;
import com.tornelix.utility.constant.CommonObject;
import com.philliphsu.bottomsheetpickers.date.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers as the bottom-sheet picker's OnDateSetListener, but the calendar icon opens
 * openStartDateDialog's plain DatePicker instead.
 */
public class AllStoreActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {
    public final String TAG = getClass().getSimpleName();
    String day, month;
    @BindView(R.id.llProgress)
    LinearLayout llProgress;
    @BindView(R.id.mAllStoreHolder)
    LinearLayout mAllStoreHolder;
    @BindView(R.id.tv_NetSalesAll)
    TextView tv_NetSalesAll;
    @BindView(R.id.imgCalander)
    ImageView imgCalander;
    @BindView(R.id.imgBackArrow)
    ImageView imgBackArrow;
    @BindView(R.id.tv_Date)
    TextView tv_Date;
    AlertDialog dialog;
    DatePicker dp_date_picker;
    Button btn_OK;
    GregorianCalendar calendar1;
    private Context mContext;
    /**
     * Used only by onDateSet to format the picked calendar date.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    private SharedPreferences keyPreferences;
    /**
     * Sent as-is as the date of the sales query, zero-padded ("2024-03-05") on both paths.
     */
    String selectedDate = "";
    private SharedPreferences preferences;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_all);
        mContext = this;
        // Today's date in the device's default time zone, so the first load is for the local
        // calendar day.
        Date c = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        selectedDate = df.format(c);
        day = "";
        month = "";
        preferences = getSharedPreferences(CommonObject.PREF_APPLICATION, Context.MODE_PRIVATE);
        keyPreferences = getSharedPreferences(CommonObject.PREF_KEY, Context.MODE_PRIVATE);

        // Must run before any @BindView field is used: tv_Date just below is null until it is
        // bound.
        ButterKnife.bind(this);
        tv_Date.setText(selectedDate);

        // When offline, a toast is the only feedback and nothing is requested, so the sales list
        // stays empty until a date is picked.
        int status = NetworkUtil.getConnectivityStatus(mContext);
        if (status == NetworkUtil.TYPE_NOT_CONNECTED) {
            CommonObject.showToast(mContext, mContext.getResources().getString(R.string.str_error_internet));
        } else {
            getStoreResponse();
        }


    }

    /**
     * Builds a new dialog on every call and keeps it in the dialog field so the OK handler can
     * dismiss it.
     */
    public void openStartDateDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext);
        View view = getLayoutInflater().inflate(R.layout.date_picker_layout, null);

        dialogBuilder.setView(view);
        dp_date_picker = view.findViewById(R.id.dp_date_picker);
        btn_OK = view.findViewById(R.id.btn_Ok);
        btn_OK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // DatePicker months run from 0 to 11, so March comes back as 2 and becomes 3 here.
                int monthOfYear = dp_date_picker.getMonth() + 1;

                // Month and day are padded as on first load, so March 5 becomes "2024-03-05".
                selectedDate = String.format(Locale.US, "%d-%02d-%02d", dp_date_picker.getYear(), monthOfYear, dp_date_picker.getDayOfMonth());
                tv_Date.setText(selectedDate);
                // Dismissing first keeps the dialog off screen while showProgress blocks touches
                // for the new request.
                dialog.dismiss();
                getStoreResponse();

            }
        });
        dialog = dialogBuilder.create();
        // Closing the dialog without OK leaves selectedDate and the loaded data unchanged.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @OnClick(R.id.imgBackArrow)
    public void goBack() {
        finish();
    }

    @OnClick(R.id.imgCalander)
    public void openDatePicker() {
        openStartDateDialog();
    }

    /**
     * Reads the user id and customer key from preferences on every call, so a missing entry is
     * sent as an empty string. The enqueued call returns immediately and its result arrives later
     * in the callbacks below.
     */
    private void getStoreResponse() {
        showProgress(true);
        String userId = preferences.getString(CommonObject.USER_ID, "");
        String mCustomerKey = keyPreferences.getString(CommonObject.CUSTOMER_KEY, "");
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

        Call<GetSalesRecordsByDate> call = apiInterface.getDateSales(mCustomerKey, selectedDate, userId);
        call.enqueue(new Callback<GetSalesRecordsByDate>() {
            @Override
            public void onResponse(Call<GetSalesRecordsByDate> call, Response<GetSalesRecordsByDate> response) {
                // Only HTTP 200 is read as data; any other code shows that code next to the
                // error_url text.
                if (response.code() == 200) {
                    GetSalesRecordsByDate mData = response.body();
                    // A 200 with an empty body shows no message; it only hides the progress view
                    // below.
                    if (mData != null) {
                        if (mData.isStatus()) {
                            tv_NetSalesAll.setText("");
                            tv_Date.setText("");
                            tv_Date.setText(selectedDate);
                            // The total is formatted with CommonObject.df1, but the per-store
                            // figures in showStoreData are shown unformatted.
                            tv_NetSalesAll.setText("$" + CommonObject.df1.format(mData.getAllNetSales()));
                            showStoreData(mData);
                        } else {
                            CommonObject.showToast(mContext, mData.getMessage());
                        }
                    }
                } else {
                    CommonObject.showToast(mContext, response.code() + " " + mContext.getString(R.string.error_url));
                }
                // Runs on every onResponse path, so the touch block set in showProgress(true) is
                // always lifted.
                showProgress(false);


            }

            @Override
            public void onFailure(Call<GetSalesRecordsByDate> call, Throwable t) {
                // Any transport or parsing failure shows the same message, whatever its cause.
                CommonObject.showToastLong(mContext, "No record found");
                showProgress(false);

            }
        });
    }

    private void showStoreData(final GetSalesRecordsByDate salesData) {

        // Clears the previous rows so that loading another date replaces the list instead of
        // adding to it.
        mAllStoreHolder.removeAllViews();

        for (int i = 0; i < salesData.getSales().size(); i++) {
            LinearLayout linarlayout = (LinearLayout) View.inflate(mContext, R.layout.store_sales_layout, null);

            final TextView tv_storeName = linarlayout.findViewById(R.id.tv_storeName);
            final TextView tv_netSales = linarlayout.findViewById(R.id.tv_netSales);
            final TextView tv_discount = linarlayout.findViewById(R.id.tv_discount);
            final TextView tv_void = linarlayout.findViewById(R.id.tv_void);

            tv_storeName.setText(salesData.getSales().get(i).getLocation());
            // String.valueOf prints the raw number, so a net sales value of 12.5 is shown as
            // "$12.5".
            tv_netSales.setText("$" + String.valueOf(salesData.getSales().get(i).getNetSales()));
            tv_discount.setText("$" + String.valueOf(salesData.getSales().get(i).getDiscounts()));
            tv_void.setText("$" + String.valueOf(salesData.getSales().get(i).getVoid()));

            // The row index is kept in the tag so the click handler knows which store was picked
            linarlayout.setTag(i);
            linarlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag holds a boxed Integer, and the cast unboxes it to the row's position
                    // in getSales().
                    int tagId = (int) v.getTag();
                    String storeName = salesData.getSales().get(tagId).getLocation();
                    Intent intent = new Intent();
                    intent.putExtra("store_name", storeName);
                    intent.putExtra("store_index", tagId);
                    // The caller receives the store name and its index in the sales list as
                    // extras.
                    setResult(Activity.RESULT_OK, intent);
                    finish();

                }
            });
            mAllStoreHolder.addView(linarlayout);
        }
    }

    private void showProgress(boolean show) {
        if (show) {
            llProgress.setVisibility(View.VISIBLE);
            // FLAG_NOT_TOUCHABLE makes the window ignore all touches while a request is running.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            // The flag is cleared before the spinner is hidden, so input resumes as the loading
            // view disappears.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            llProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDateSet(DatePickerDialog dialog, int year, int month, int dayOfMonth) {

        calendar1.set(Calendar.YEAR, year);
        calendar1.set(Calendar.MONTH, month);
        calendar1.set(Calendar.DATE, dayOfMonth);
        // Only the label changes here; selectedDate is not updated and no new request is made.
        tv_Date.setText(sdf.format(calendar1.getTime()));

    }
}
