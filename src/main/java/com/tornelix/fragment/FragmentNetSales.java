/*
 * Shows a location's net sales as a bar chart, with a colour-keyed list of rows beneath it, in
 * either an hourly view or a per-department view. onCreateView prepares preferences and the chart,
 * then loads the hourly view. The two buttons and swipe-to-refresh use the isHours flag to choose
 * between getResponse and getDepartmentResponse. Each request reads the location and customer key
 * from preferences, stores the total in dTotalSale and passes the rows to chartValues or
 * departmentChartValues, which rebuild the list and either reuse or create the chart's single data
 * set. The x-axis formatter reads isHours and departmentSales on every redraw.
 */
package com.tornelix.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;
import com.tornelix.R;
import com.tornelix.data.DepartmentNetSalesData;
import com.tornelix.data.HoursNetSalesData;
import com.tornelix.rest.ApiClient;
import com.tornelix.rest.ApiInterface;
import com.tornelix.utility.connection.NetworkUtil;
import com.tornelix.utility.constant.CommonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A fragment to show Net sales for corresponding location
 */
public class FragmentNetSales extends Fragment implements OnChartValueSelectedListener {

    /**
     * reference for root view.
     */
    private View rootView;

    /**
     * context
     */
    private Context mContext;

    /**
     * shared preference.
     */
    private SharedPreferences preferences, keyPreferences;

    /**
     * Chart reference
     */
    BarChart mChart;

    /**
     * Button for Department sales
     */
    Button mDepartmentButton;

    /**
     * Button for hours sales
     */
    Button mHourButton;

    /**
     * Linear layout for colour list
     */
    LinearLayout graphList;

    /**
     * to check which button is selected
     */
    private boolean isHours = true;

    /**
     * To hold total sales
     */
    private double dTotalSale;

    /**
     * @param inflater           layout inflater reference to Inflate this fragment.
     * @param container          used for default view.
     * @param savedInstanceState bundle for instance of this fragment.
     * @return root view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_net_sales, container, false);
        // Binding must come before initChart and the refresh listener, because mChart, both
        // buttons, graphList and swipeRefreshLayout are assigned only by the binding and are null
        // until then.
        ButterKnife.bind(this, rootView);

        // Without this, onCreateOptionsMenu and onOptionsItemSelected are never called for this
        // fragment.
        setHasOptionsMenu(true);
        // The host activity serves as the context for preferences, toasts, colours and inflating
        // list rows.
        mContext = getActivity();
        // Two private preference files: this one supplies pre_default_location and the next
        // supplies CUSTOMER_KEY, and every sales request sends both, or empty strings when they
        // are unset.
        preferences = mContext.getSharedPreferences(CommonObject.PREF_APPLICATION, Context.MODE_PRIVATE);
        keyPreferences = mContext.getSharedPreferences(CommonObject.PREF_KEY, Context.MODE_PRIVATE);

        // The axes and formatters are set once here, and every later data load reuses them.
        initChart();

        // Hides the activity's store selector and shows the up arrow; onOptionsItemSelected
        // handles that arrow by popping the back stack.
        getActivity().findViewById(R.id.storeLay).setVisibility(View.GONE);
        ((TextView) getActivity().findViewById(R.id.txtTitle)).setText(getResources().getString(R.string.str_sales_1));
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // isHours starts true, so only the hourly view is loaded on open; when offline a toast is
        // shown and the chart stays empty.
        if (NetworkUtil.getConnectivityStatus(mContext) == NetworkUtil.TYPE_NOT_CONNECTED) {
            CommonObject.showToast(mContext, mContext.getResources().getString(R.string.str_error_internet));
        } else {
            getResponse();
        }

        // A refresh reloads whichever view is active, as chosen by isHours.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (NetworkUtil.getConnectivityStatus(mContext) == NetworkUtil.TYPE_NOT_CONNECTED) {
                    // When offline no request is made, so the spinner is switched off here;
                    // otherwise the request callbacks switch it off.
                    CommonObject.showProgressWithBlock(mContext, swipeRefreshLayout, false);
                    CommonObject.showToast(mContext, mContext.getResources().getString(R.string.str_error_internet));
                } else {
                    if (isHours)
                        getResponse();
                    else
                        getDepartmentResponse();

                }

            }
        });

        return rootView;
    }

    /**
     * Click listener call for hours sales
     *
     * @param view
     */
    void onClickHome(View view) {
        // The flag is set before the request so the x-axis formatter prints hour numbers for the
        // new data. Any request failure is reported through onFailure.
        isHours = true;
        // clear removes the chart data, so the next load takes the branch that creates a new data
        // set, with the label that matches its view.
        mChart.clear();
        // Removes the previous view's list rows at once, before the new response arrives.
        graphList.removeAllViews();
        getResponse();
        topButtonSelector();
    }

    /**
     * Click listener call for department sales
     *
     * @param view
     */
    void onClickDepartment(View view) {
        isHours = false;
        mChart.clear();
        graphList.removeAllViews();
        BottomButtonSelector();
        if (NetworkUtil.getConnectivityStatus(mContext) == NetworkUtil.TYPE_NOT_CONNECTED) {
            CommonObject.showToast(mContext, mContext.getResources().getString(R.string.str_error_internet));
        } else {
            getDepartmentResponse();
        }


    }

    /**
     * To show the hours button as selected in bottom tab
     */
    private void topButtonSelector() {
        // The selected button gets blue text and a left-rounded background, and the other button
        // loses its background.
        mHourButton.setTextColor(ContextCompat.getColor(mContext, R.color.blueTExtColor));
        mHourButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.button_selector_left));
        mDepartmentButton.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        mDepartmentButton.setBackground(null);
    }

    /**
     * To show the department button as selected in bottom tab
     */
    private void BottomButtonSelector() {
        // This mirrors topButtonSelector, using the right-rounded drawable for the department
        // button.
        mDepartmentButton.setTextColor(ContextCompat.getColor(mContext, R.color.blueTExtColor));
        mDepartmentButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.button_selector_right));
        mHourButton.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        mHourButton.setBackground(null);
    }

    /**
     * To initialise chart properties
     */
    private void initChart() {

        mChart.setDrawBarShadow(false);
        mChart.setDrawValueAboveBar(true);
        mChart.setPinchZoom(true);
        mChart.setDrawGridBackground(false);
        mChart.getDescription().setEnabled(false);
        // Taps on bars are delivered to onValueSelected and onNothingSelected below.
        mChart.setOnChartValueSelectedListener(this);
        final XAxis xAxis = mChart.getXAxis();
        xAxis.setTextColor(Color.WHITE);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // A granularity of 1 keeps x labels on whole numbers, which suits both hour values and
        // department indices.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(9);
        // In the hourly view the x value is the hour itself, so 14.0 prints as "14". In the
        // department view it is an index into departmentSales, because departmentChartValues
        // places bar i at x = i. An empty string is returned when that list is not loaded or the
        // index is past its end.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                if (isHours)
                    return ((int) value) + "";
                else {
                    if (departmentSales == null)
                        return "";
                    int index = (int) value;
                    if (index >= departmentSales.size()) {
                        return "";
                    } else {
                        // Granularity follows the zoom. If the visible range is above 6, for
                        // example 8 departments, every third label is kept. Above 3 every second
                        // label is kept, and otherwise every label.
                        if (mChart.getVisibleXRange() > 6) {
                            xAxis.setGranularity(3f);
                        } else if (mChart.getVisibleXRange() > 3) {
                            xAxis.setGranularity(2f);
                        } else {
                            xAxis.setGranularity(1f);
                        }
                        return departmentSales.get(index).getDepartment();
                    }
                }
            }
        });

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setTextColor(Color.WHITE);
        // The false flag allows the chart to use about 8 labels rather than exactly 8.
        leftAxis.setLabelCount(8, false);
        leftAxis.setValueFormatter(new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Prints axis values as dollars with two decimals, so 1234.5 becomes "$1234.50";
                // String.format follows the default locale for the decimal separator.
                return "$" + String.format("%.2f", value);
            }
        });
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        // Bars start from a zero baseline, and setSpaceTop leaves 15% headroom above the tallest
        // bar.
        leftAxis.setAxisMinimum(0f);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setTextColor(Color.WHITE);
        // The right axis repeats the dollar labels, but only the left axis draws grid lines.
        rightAxis.setDrawGridLines(false);
        rightAxis.setLabelCount(8, false);
        rightAxis.setValueFormatter(new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return "$" + String.format("%.2f", value);
            }
        });
        rightAxis.setSpaceTop(15f);
        rightAxis.setAxisMinimum(0f);

    }

    /**
     * chart values for hours sales
     *
     * @param listData
     */
    private void chartValues(List<HoursNetSalesData.Hours_Result> listData) {
        // Old rows are removed first so that a reload replaces the list instead of adding to it.
        graphList.removeAllViews();

        // An empty list only adds a toast; the code below still runs and leaves an empty data set
        // on the chart.
        if (listData.size() == 0)
            CommonObject.showToast(mContext, "No data for the chart");

        ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();
        // Each row gets one random colour, shared by its bar and its list swatch, so colours
        // change on every load.
        int colors[] = new int[listData.size()];
        Random rnd = new Random();

        for (int i = 0; i < listData.size(); i++) {
            double value = listData.get(i).getAmount() * 100;
            // This gives the row's share of the total as a percentage: an amount of 250 with a
            // total of 1000 gives 250 * 100 / 1000 = 25, shown as "25%" after CommonObject.df
            // formats it.
            double dvalue = value / dTotalSale;
            // Bars sit at their hour value, so hour 14 is drawn at x = 14 and not at its list
            // position.
            yVals1.add(new BarEntry(listData.get(i).getHour(), listData.get(i).getAmount()));

            colors[i] = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));

            LinearLayout mLayout = (LinearLayout) View.inflate(mContext, R.layout.inflator_for_graph_list, null);
            mLayout.findViewById(R.id.mColorView).setBackgroundColor(colors[i]);
            ((TextView) mLayout.findViewById(R.id.mHours)).setText(String.format("%.0f", listData.get(i).getHour()) + " Hours");
            ((TextView) mLayout.findViewById(R.id.mPrice)).setText("$" + String.format("%.2f", listData.get(i).getAmount()));
            ((TextView) mLayout.findViewById(R.id.mPercentage)).setText(String.valueOf(CommonObject.df.format(dvalue) + "%"));

            graphList.addView(mLayout);
        }

        BarDataSet set1;

        // A data set already exists, so its values and colours are replaced and both the data and
        // the chart are notified so their ranges are recalculated; the set keeps the label it was
        // created with.
        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) mChart.getData().getDataSetByIndex(0);
            set1.setValues(yVals1);
            set1.setColors(colors);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {

            // This branch runs on the first load, or after onClickHome has cleared the chart.
            set1 = new BarDataSet(yVals1, "Sales by hours");
            set1.setValueTextColor(ContextCompat.getColor(mContext, R.color.white));
            set1.setDrawIcons(false);
            set1.setColors(colors);

            ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);

            data.setValueTextSize(10f);
            // A width of 0.9 leaves a 0.1 gap between bars placed one unit apart.
            data.setBarWidth(.9f);

            mChart.setData(data);
        }

        // The legend is styled only on the hourly path; the department chart keeps whatever legend
        // settings it already has.
        Legend l = mChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        l.setForm(Legend.LegendForm.SQUARE);
        l.setFormSize(9f);
        l.setTextSize(11f);
        l.setXEntrySpace(4f);

        // Each load replays a 2000 ms animation on both axes.
        mChart.animateXY(2000,2000);


    }

    /**
     * swipe refresh layout
     */
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Call to get hours sales
     */
    private void getResponse() {
        // The blocking progress is shown here, and both callbacks switch it off on every path.
        CommonObject.showProgressWithBlock(mContext, swipeRefreshLayout, true);
        ApiInterface mInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<HoursNetSalesData> call = mInterface.getHoursSales(preferences.getString(CommonObject.DEFAULT_LOCATION, ""),
                keyPreferences.getString(CommonObject.CUSTOMER_KEY, ""));
        // The request runs asynchronously, and Retrofit on Android delivers these callbacks on the
        // main thread, where the views can be changed.
        call.enqueue(new Callback<HoursNetSalesData>() {
            @Override
            public void onResponse(Call<HoursNetSalesData> call, Response<HoursNetSalesData> response) {
                // Only status 200 is used. Any other code, such as 404, is shown as "404 "
                // followed by the error_url text.
                if (response.code() == 200) {
                    HoursNetSalesData mData = response.body();
                    // A null body gives no message; the progress is simply switched off below.
                    if (mData != null) {
                        if (mData.isStatus()) {
                            // The total must be stored before chartValues runs, because the
                            // percentage of each row is divided by it.
                            dTotalSale = mData.getTotal();
                            chartValues(mData.getSales());
                        } else {
                            CommonObject.showToast(mContext, mData.getMessage());
                        }
                    }
                } else {
                    CommonObject.showToast(mContext, response.code() + " " + mContext.getString(R.string.error_url));
                }
                CommonObject.showProgressWithBlock(mContext, swipeRefreshLayout, false);
            }

            @Override
            public void onFailure(Call<HoursNetSalesData> call, Throwable t) {
                CommonObject.showProgressWithBlock(mContext, swipeRefreshLayout, false);
                // The throwable's message is shown as it is.
                CommonObject.showToast(mContext, t.getMessage());
            }
        });
    }

    /**
     * List to hold department sales details
     */
    private List<DepartmentNetSalesData.Department_Result> departmentSales;


    /**
     * Call to get department sales, then show them in the chart
     */
    private void getDepartmentResponse() {
        // This follows the same progress and response handling as getResponse, but for department
        // sales.
        CommonObject.showProgressWithBlock(mContext, swipeRefreshLayout, true);
        ApiInterface mInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<DepartmentNetSalesData> call = mInterface.getDepatmentSales(preferences.getString(CommonObject.DEFAULT_LOCATION, ""),
                keyPreferences.getString(CommonObject.CUSTOMER_KEY, ""));
        call.enqueue(new Callback<DepartmentNetSalesData>() {
            @Override
            public void onResponse(Call<DepartmentNetSalesData> call, Response<DepartmentNetSalesData> response) {
                if (response.code() == 200) {
                    DepartmentNetSalesData mData = response.body();
                    if (mData != null) {
                        if (mData.isStatus()) {
                            // The list is kept in the field and not only passed on, because the
                            // x-axis formatter looks up department names in it by index on every
                            // redraw.
                            departmentSales = mData.getSales();
                            // Set before departmentChartValues, which divides each department's
                            // sales by this total.
                            dTotalSale = mData.getTotalSales();
                            departmentChartValues();
                        } else {
                            CommonObject.showToast(mContext, mData.getMessage());
                        }
                    }
                } else {
                    CommonObject.showToast(mContext, response.code() + " " + mContext.getString(R.string.error_url));
                }
                CommonObject.showProgressWithBlock(mContext, swipeRefreshLayout, false);
            }

            @Override
            public void onFailure(Call<DepartmentNetSalesData> call, Throwable t) {
                CommonObject.showProgressWithBlock(mContext, swipeRefreshLayout, false);
                CommonObject.showToast(mContext, t.getMessage());
            }
        });
    }

    /**
     * To show the chart for department
     */
    private void departmentChartValues() {

        // Old rows are removed so that a reload replaces the list instead of adding to it.
        graphList.removeAllViews();

        // An empty list only adds a toast, and an empty data set is still applied below.
        if (departmentSales.size() == 0)
            CommonObject.showToast(mContext, "No data for the chart");

        ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();
        int colors[] = new int[departmentSales.size()];
        Random rnd = new Random();

        for (int i = 0; i < departmentSales.size(); i++) {
            // This gives the same percentage as the hourly path: sales of 300 with a total of 1200
            // give 300 * 100 / 1200 = 25.
            double value = departmentSales.get(i).getSales() * 100;
            double dvalue = value / dTotalSale;
            // Bars are placed by position and not by any value from the data, so the third
            // department is drawn at x = 2, which the formatter maps back to its name.
            yVals1.add(new BarEntry(i, departmentSales.get(i).getSales()));

            colors[i] = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));

            LinearLayout mLayout = (LinearLayout) View.inflate(mContext, R.layout.inflator_for_graph_list, null);
            // Each row's swatch uses the same random colour as its bar, and the hours text field
            // holds the department name here.
            mLayout.findViewById(R.id.mColorView).setBackgroundColor(colors[i]);
            ((TextView) mLayout.findViewById(R.id.mHours)).setText(departmentSales.get(i).getDepartment());
            ((TextView) mLayout.findViewById(R.id.mPrice)).setText("$" + String.format("%.2f", departmentSales.get(i).getSales()));
            ((TextView) mLayout.findViewById(R.id.mPercentage)).setText(String.valueOf(CommonObject.df.format(dvalue) + "%"));
            graphList.addView(mLayout);
        }

        BarDataSet set1;

        // A refresh of the department view reuses the data set created after onClickDepartment
        // cleared the chart, replacing its values and colours.
        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) mChart.getData().getDataSetByIndex(0);
            set1.setValues(yVals1);
            set1.setColors(colors);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {

            set1 = new BarDataSet(yVals1, "Sales by Department");
            set1.setValueTextColor(ContextCompat.getColor(mContext, R.color.white));
            set1.setDrawIcons(false);
            set1.setColors(colors);

            ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);

            data.setValueTextSize(10f);
            data.setBarWidth(.9f);

            mChart.setData(data);
        }

        // Each load replays a 2000 ms animation on both axes.
        mChart.animateXY(2000,2000);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Hides four actions of the host menu while this screen is shown.
        menu.findItem(R.id.action_refresh).setVisible(false);
        menu.findItem(R.id.action_logout).setVisible(false);
        menu.findItem(R.id.action_save).setVisible(false);
        menu.findItem(R.id.action_calender).setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up arrow pops the back stack; super is still called and its result is returned for
        // every item.
        if (id == android.R.id.home) {
            getFragmentManager().popBackStack();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

        // A null entry means there is nothing to measure, so the method returns.
        if (e == null)
            return;

        // The method only logs where the selected bar lies, and it reuses one RectF field so that
        // no new rectangle is allocated for each tap.
        RectF bounds = mOnValueSelectedRectF;
        // The cast holds because the shown code only ever adds BarEntry values to the chart.
        mChart.getBarBounds((BarEntry) e, bounds);

        MPPointF position = mChart.getPosition(e, YAxis.AxisDependency.LEFT);

        Log.i("bounds", bounds.toString());
        Log.i("position", position.toString());

        Log.i("x-index",
                "low: " + mChart.getLowestVisibleX() + ", high: "
                        + mChart.getHighestVisibleX());

        // getPosition returns a pooled point, so it is given back to the pool once logging is done
        // and must not be used after this line.
        MPPointF.recycleInstance(position);
    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * A scratch rectangle, shared between selections, that getBarBounds fills in.
     */
    protected RectF mOnValueSelectedRectF = new RectF();


}
