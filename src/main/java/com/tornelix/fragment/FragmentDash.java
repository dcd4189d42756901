/*
 * Shows one store's sales dashboard for the current day. A REST call fetches summary figures and
 * two ranked item lists (top and bottom sellers). The figures are written into text views, and
 * each list is drawn both as a bar chart and as rows of coloured swatches. The store comes from a
 * bottom-sheet picker or from AllStoreActivity; either path saves the choice in shared
 * preferences, puts its name in the toolbar text and fetches again, because the fetch reads that
 * text as the store parameter. Tapping a tile opens a detail fragment through showFragment, whose
 * back-stack listener restores the dashboard toolbar when this fragment is current again. The
 * logout menu item ends the session through the API, clears the application preferences and opens
 * CustomerActivity.
 */
package com.tornelix.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.tornelix.AllStoreActivity;
import com.tornelix.CustomerActivity;
import com.tornelix.R;
import com.tornelix.data.DashboardData;
import com.tornelix.data.LogoutData;
import com.tornelix.data.StoreData;
import com.tornelix.rest.ApiClient;
import com.tornelix.rest.ApiInterface;
import com.tornelix.utility.connection.NetworkUtil;
import com.tornelix.utility.constant.CommonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself as the value-selected listener of both charts, so taps on either chart arrive
 * at the same onValueSelected.
 */
public class FragmentDash extends Fragment implements OnChartValueSelectedListener {
    private View rootView;
    /**
     * Today's date as yyyy-MM-dd, set in onViewCreated and sent as the day of every dashboard
     * request; as a static field it is shared across all instances of this class.
     */
    public static String DATE;
    /**
     * Row of the store picker to highlight. It takes the saved INDEX whenever that is not -1;
     * otherwise it keeps its last value, which starts at 0.
     */
    private int index;
    /**
     * Serves as the pull-to-refresh trigger and as the view handed to showProgressWithBlock around
     * each request.
     */
    SwipeRefreshLayout swipeRefreshLayout;
    private Context mContext;
    /**
     * preferences holds user name, user id, default location and store index and is cleared at
     * logout; keyPreferences holds the customer key, which logout leaves in place.
     */
    private SharedPreferences preferences, keyPreferences;
    /**
     * When non-null, a tap on the store name opens the picker from this data without a network
     * request.
     */
    private StoreData storeData;
    /**
     * Replaced on each successful dashboard response and also read by the x-axis label formatters,
     * which return empty labels while the list is null.
     */
    private List<DashboardData.TopRecords> topSales;
    private List<DashboardData.BottomRecords> bottomSales;
    private static final String TAG = FragmentDash.class.getSimpleName();
    /**
     * The most recently built store bottom sheet; hideDialog checks it so a second tap on the
     * store name closes the sheet instead of opening another.
     */
    private BottomSheetDialog dialog;
    /**
     * Containers that hold one inflated row per record and are emptied and refilled on each
     * response.
     */
    LinearLayout graphList, graphListBottom;
    private String userName;
    BarChart mChart, chartBottom;
    /**
     * Locale.US keeps the request date in ASCII digits, whatever the device locale.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /**
     * Reused by onValueSelected so a new rectangle is not allocated on every tap.
     */
    protected RectF mOnValueSelectedRectF = new RectF();
    private TextView txtStore;
    /** The one back-stack listener this fragment keeps registered; showFragment replaces it. */
    private FragmentManager.OnBackStackChangedListener backStackListener;
    LinearLayout ll1, ll2, ll4, ll6, ll7, ll8;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs after onCreateView has inflated the layout. mContext must be assigned first, because
     * initChart and initBottomChart read colours through it. txtStore must be filled in before
     * getValue, because getResponse sends its text as the store.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getActivity();
        rootView = view;
        // Without this, onCreateOptionsMenu is never called and the logout item stays hidden.
        setHasOptionsMenu(true);
        ButterKnife.bind(this, view);
        preferences = mContext.getSharedPreferences(CommonObject.PREF_APPLICATION, Context.MODE_PRIVATE);
        keyPreferences = mContext.getSharedPreferences(CommonObject.PREF_KEY, Context.MODE_PRIVATE);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        // Read once here and later sent as the user of the logout request.
        userName = preferences.getString(CommonObject.USER_NAME, "");
        TextView txtTitle = getActivity().findViewById(R.id.txtTitle);
        txtTitle.setText(getResources().getString(R.string.dashboard));
        // storeLay, txtTitle and txtStore belong to the host activity, not to this fragment's
        // view, so they are looked up through getActivity().
        getActivity().findViewById(R.id.storeLay).setVisibility(View.VISIBLE);
        txtStore = getActivity().findViewById(R.id.txtStore);
        txtStore.setVisibility(View.VISIBLE);
        // Restores the last chosen store, so the first fetch targets it; the text is empty if
        // nothing was saved.
        txtStore.setText(preferences.getString(CommonObject.DEFAULT_LOCATION, ""));
        // DATE is only recomputed when the view is created, so a pull-to-refresh keeps the same
        // day.
        DATE = sdf.format(new Date());
        initChart();
        initBottomChart();
        // Pull-to-refresh fetches again with the current store text and DATE.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getValue();
            }
        });
        getValue();
        onClickStore();
    }

    /**
     * When offline, shows a toast and sends no request, so the progress indicator is never
     * started.
     */
    private void getValue() {
        if (NetworkUtil.getConnectivityStatus(mContext) == NetworkUtil.TYPE_NOT_CONNECTED) {
            CommonObject.showToast(mContext, mContext.getResources().getString(R.string.str_error_internet));
        } else {
            getResponse();
        }
    }

    /**
     * Sets up the top chart's axes and touch behaviour once; its data is attached later by
     * TopChartValues. Both y axes start at zero with 15 percent headroom above the tallest bar.
     */
    private void initChart() {
        mChart.setDrawBarShadow(false);
        mChart.setDrawValueAboveBar(true);
        mChart.setPinchZoom(true);
        mChart.setDrawGridBackground(false);
        mChart.getDescription().setEnabled(false);
        mChart.setOnChartValueSelectedListener(this);
        final XAxis xAxis = mChart.getXAxis();
        xAxis.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextPrimary));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // With a granularity of 1, the labels fall on whole bar indexes, which the formatter below
        // can map to list positions.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(9, false);
        // Maps a bar's x value back to its item name. TopChartValues sets x to the list index, so
        // a value of 2.0 shows topSales.get(2).getMenuItem(). Values past the end of the list get
        // an empty label.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                if (topSales == null) {
                    return "";
                }
                int position = (int) value;
                if (position >= topSales.size()) {
                    return "";
                }
                // Thins the labels as the user zooms out. With 8 bars visible the range is over 6,
                // so the granularity becomes 3 and every third bar is labelled; with 5 bars
                // visible it becomes 2; with 3 or fewer, every bar is labelled.
                if (mChart.getVisibleXRange() > 6) {
                    xAxis.setGranularity(3f);
                } else if (mChart.getVisibleXRange() > 3) {
                    xAxis.setGranularity(2f);
                } else {
                    xAxis.setGranularity(1f);
                }
                return topSales.get(position).getMenuItem();
            }
        });
        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextPrimary));
        leftAxis.setLabelCount(8, false);
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Axis numbers use the same df1 format as the quantity column in the list rows.
                return "" + CommonObject.df1.format(value);
            }
        });
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisMinimum(0f);
        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextPrimary));
        rightAxis.setDrawGridLines(false);
        rightAxis.setLabelCount(8, false);
        rightAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return "" + CommonObject.df1.format(value);
            }
        });
        rightAxis.setSpaceTop(15f);
        rightAxis.setAxisMinimum(0f);
    }

    /**
     * Configures chartBottom the same way initChart configures mChart, but reads labels from
     * bottomSales, so a change to one chart's setup usually has to be made to the other as well.
     */
    private void initBottomChart() {

        chartBottom.setDrawBarShadow(false);
        chartBottom.setDrawValueAboveBar(true);
        chartBottom.setPinchZoom(true);
        chartBottom.setDrawGridBackground(false);
        chartBottom.getDescription().setEnabled(false);
        chartBottom.setOnChartValueSelectedListener(this);
        final XAxis xAxis = chartBottom.getXAxis();
        xAxis.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextPrimary));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(9, false);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Returns empty labels until the first response has set bottomSales.
                if (bottomSales == null) {
                    return "";
                }
                int position = (int) value;
                if (position >= bottomSales.size()) {
                    return "";
                }
                // Same zoom-dependent label thinning as the top chart: visible range above 6 gives
                // a step of 3, above 3 gives 2, otherwise 1.
                if (chartBottom.getVisibleXRange() > 6) {
                    xAxis.setGranularity(3f);
                } else if (chartBottom.getVisibleXRange() > 3) {
                    xAxis.setGranularity(2f);
                } else {
                    xAxis.setGranularity(1f);
                }
                return bottomSales.get(position).getMenuItem();
            }
        });
        YAxis leftAxis = chartBottom.getAxisLeft();
        leftAxis.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextPrimary));
        leftAxis.setLabelCount(8, false);
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return "" + CommonObject.df1.format(value);
            }
        });
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisMinimum(0f);
        YAxis rightAxis = chartBottom.getAxisRight();
        rightAxis.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextPrimary));
        rightAxis.setDrawGridLines(false);
        rightAxis.setLabelCount(8, false);
        rightAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return "" + CommonObject.df1.format(value);
            }
        });
        rightAxis.setSpaceTop(15f);
        rightAxis.setAxisMinimum(0f);
    }

    /**
     * Only inflates the layout; all view setup waits for onViewCreated, when the view exists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dash, container, false);
    }

    //On Click on store method
    private void onClickStore() {
        // Each tap checks connectivity first. It then opens the picker from cached storeData if
        // there is any, and otherwise fetches the store list.
        txtStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtil.getConnectivityStatus(mContext) == NetworkUtil.TYPE_NOT_CONNECTED) {
                    CommonObject.showToast(mContext, mContext.getResources().getString(R.string.str_error_internet));
                } else {
                    if (storeData == null) {
                        getStoreResponse();

                    } else {

                        showBottomSheetAlert(storeData);

                    }
                }
            }
        });
    }

    //Store api call
    private void getStoreResponse() {
        // Blocks the screen with a progress indicator; both callbacks below turn it off.
        CommonObject.showProgressWithBlock(mContext, swipeRefreshLayout, true);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // The store list is requested by user id and customer key, sending empty strings when
        // either is missing.
        Call<StoreData> call = apiService.getStoreData(preferences.getString(CommonObject.USER_ID, ""), keyPreferences.getString(CommonObject.CUSTOMER_KEY, ""));
        call.enqueue(new Callback<StoreData>() {
            @Override
            public void onResponse(Call<StoreData> call, Response<StoreData> response) {
                // Opens the picker only for a 200 response whose body reports success. A false
                // status shows the server message, and a null body with 200 just ends the progress
                // indicator. The result is passed to the picker without being kept in storeData,
                // so each later tap fetches the list again.
                if (response.code() == 200) {
                    StoreData resource = response.body();
                    if (resource != null) {
                        if (resource.isStatus()) {
                            showBottomSheetAlert(resource);
                        } else {
                            CommonObject.showToast(mContext, resource.getMessage());
                        }
                    }
                } else {
                    CommonObject.showToast(mContext, response.code() + " " + mContext.getString(R.string.error_url));
                }
                CommonObject.showProgressWithBlock(mContext, swipeRefreshLayout, false);
            }

            @Override
            public void onFailure(Call<StoreData> call, Throwable t) {
                CommonObject.showToast(mContext, t.getMessage());
                CommonObject.showProgressWithBlock(mContext, swipeRefreshLayout, false);
            }
        });
    }

    //Show bottom sheet alert
    private void showBottomSheetAlert(final StoreData storeData) {
        // Acts as a toggle: if a sheet is already showing, this call only closes it.
        if (hideDialog()) {
            return;
        }
        View view = getActivity().getLayoutInflater().inflate(R.layout.store_selector, null);
        LinearLayout box = view.findViewById(R.id.mStoreHolder);
        LinearLayout allStore = view.findViewById(R.id.mAllStores);

        allStore.setVisibility(View.VISIBLE);
        view.findViewById(R.id.subText).setVisibility(View.VISIBLE);
        // The All stores row opens AllStoreActivity instead of choosing from this list.
        OnClickAllStore(allStore);

        LinearLayout layout;
        TextView mText;
        box.removeAllViews();

        // Adds one row per store, in the server's order, and tags each row with its position.
        for (int p1 = 0; p1 < storeData.getStores().size(); p1++) {
            layout = (LinearLayout) View.inflate(mContext, R.layout.inflator_for_store_list, null);
            mText = layout.findViewById(R.id.mItemView);
            mText.setText(storeData.getStores().get(p1).getLocationName());

            // With a saved INDEX of 3, row 3 is highlighted. With no saved value (-1), index keeps
            // its current value, 0 at first.
            if (preferences.getInt(CommonObject.INDEX, -1) != -1) {
                index = preferences.getInt(CommonObject.INDEX, -1);
            }

            if (p1 == index) {
                mText.setBackgroundColor(ContextCompat.getColor(mContext, R.color.date_selector));
            }

            // The tag lets the click handler recover which store was tapped.
            layout.setTag(p1);
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Saves the index and the name, and sets the toolbar text before calling
                    // getValue, because getResponse sends that text as the store. The sheet is
                    // closed first so the refresh is visible.
                    index = (int) view.getTag();
                    preferences.edit().putInt(CommonObject.INDEX, index).apply();
                    txtStore.setText(storeData.getStores().get(index).getLocationName());
                    preferences.edit().putString(CommonObject.DEFAULT_LOCATION, txtStore.getText().toString()).apply();
                    hideDialog();
                    getValue();
                }
            });
            box.addView(layout);
        }

        // A new dialog is built on every call and replaces the reference that hideDialog checks.
        dialog = new BottomSheetDialog(mContext);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Closes the picker and starts AllStoreActivity with request code 1005; onActivityResult
     * handles the answer. The dialog field is already set to the open sheet by the time this row
     * can be tapped.
     */
    private void OnClickAllStore(View view) {

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                dialog.hide();
                Intent intent = new Intent(getActivity(), AllStoreActivity.class);
                startActivityForResult(intent, 1005);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1005) {
            if (resultCode == Activity.RESULT_OK) {
                String selectedLocation = data.getStringExtra("store_name");
                int selectedIndex = data.getIntExtra("store_index", 0);
                Log.d("TAG", "" + selectedLocation);
                preferences.edit().putInt(CommonObject.INDEX, selectedIndex).apply();
                txtStore.setText(selectedLocation);
                preferences.edit().putString(CommonObject.DEFAULT_LOCATION, selectedLocation).apply();
                hideDialog();
                getValue();
            }
        }
    }

    //Adding list of data in top list and Top chart
    private void TopChartValues() {
        LinearLayout layoutLL;
        // Rows are rebuilt from scratch, so an empty response leaves the list empty.
        graphList.removeAllViews();
        // With no records, the chart is cleared; clear drops its data, so the next non-empty
        // response goes through the create branch below.
        if (topSales.size() == 0) {
            mChart.clear();
        } else {
            ArrayList<BarEntry> yVals1 = new ArrayList<>();
            // Each bar gets a random opaque colour, and the same colour fills the swatch of its
            // list row, so the rows act as the chart's key; the colours change on every refresh.
            int[] colors = new int[topSales.size()];
            Random rnd = new Random();
            for (int s = 0; s < topSales.size(); s++) {
                // The x value is the list index, which the x-axis formatter turns back into an
                // item name.
                yVals1.add(new BarEntry(s, topSales.get(s).getQuantity()));
                colors[s] = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));

                layoutLL = (LinearLayout) View.inflate(mContext, R.layout.inflator_for_selling_list, null);
                layoutLL.findViewById(R.id.color).setBackgroundColor(colors[s]);
                TextView rankText = layoutLL.findViewById(R.id.rank);
                // Ranks are 1-based and follow the order the server sent.
                rankText.setText(String.valueOf(s + 1));
                TextView mText = layoutLL.findViewById(R.id.item);
                mText.setText(topSales.get(s).getMenuItem());
                TextView quan = layoutLL.findViewById(R.id.quantity);
                quan.setText(CommonObject.df1.format(topSales.get(s).getQuantity()));
                TextView value1 = layoutLL.findViewById(R.id.value);
                value1.setText("$" + CommonObject.df.format(topSales.get(s).getPrice()));
                graphList.addView(layoutLL);
            }
            try {
                // When the chart already holds a data set, its values and colours are swapped in
                // place, and both the data and the chart are notified so that axis ranges are
                // recomputed. Otherwise a new single data set is built.
                if (mChart.getData() != null && mChart.getData().getDataSetCount() > 0) {
                    BarDataSet set1;
                    set1 = (BarDataSet) mChart.getData().getDataSetByIndex(0);
                    set1.setValues(yVals1);
                    set1.setColors(colors);
                    mChart.getData().notifyDataChanged();
                    mChart.notifyDataSetChanged();
                } else {
                    BarDataSet set1;
                    set1 = new BarDataSet(yVals1, "Sales by Quantity");
                    set1.setValueTextColor(ContextCompat.getColor(mContext, R.color.colorTextPrimary));
                    set1.setDrawIcons(false);
                    set1.setColors(colors);

                    ArrayList<IBarDataSet> dataSets = new ArrayList<>();
                    dataSets.add(set1);

                    BarData data = new BarData(dataSets);
                    data.setValueTextSize(9f);
                    // Bars sit one x unit apart, so a width of 0.9 leaves a gap of 0.1 between
                    // neighbours.
                    data.setBarWidth(0.9f);
                    mChart.setData(data);
                }
                Legend l = mChart.getLegend();
                l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
                l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
                l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
                l.setDrawInside(false);
                l.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextPrimary));
                l.setForm(Legend.LegendForm.SQUARE);
                l.setFormSize(9f);
                l.setTextSize(9f);
                l.setXEntrySpace(3f);

                // Animates both axes over 1.5 seconds each time the data is applied.
                mChart.animateXY(1500, 1500);
            } catch (ArithmeticException e) {

                System.out.println("ArithmeticException occured!");
            }
        }

    }

    //Adding list of data in bottom list and Bottom Chart
    private void BottomChartValues() {
        // Mirrors TopChartValues for bottomSales and chartBottom. It differs in three ways: it
        // calls notifyDataSetChanged after setData as well, it styles the legend outside the try
        // block, and it animates for 2 seconds.
        LinearLayout layoutLL;
        graphListBottom.removeAllViews();
        if (bottomSales.size() == 0) {
            chartBottom.clear();
        } else {
            ArrayList<BarEntry> yVals1 = new ArrayList<>();
            int[] colors = new int[bottomSales.size()];
            Random rnd = new Random();
            for (int s = 0; s < bottomSales.size(); s++) {
                yVals1.add(new BarEntry(s, bottomSales.get(s).getQuantity()));
                // As in the top chart, the same random colour is shared by the bar and its row
                // swatch.
                colors[s] = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));

                layoutLL = (LinearLayout) View.inflate(mContext, R.layout.inflator_for_selling_list, null);
                layoutLL.findViewById(R.id.color).setBackgroundColor(colors[s]);
                TextView rankText = layoutLL.findViewById(R.id.rank);
                rankText.setText(String.valueOf(s + 1));
                TextView mText = layoutLL.findViewById(R.id.item);
                mText.setText(bottomSales.get(s).getMenuItem());
                TextView quan = layoutLL.findViewById(R.id.quantity);
                quan.setText(CommonObject.df1.format(bottomSales.get(s).getQuantity()));
                TextView value1 = layoutLL.findViewById(R.id.value);
                value1.setText("$" + CommonObject.df.format(bottomSales.get(s).getPrice()));
                graphListBottom.addView(layoutLL);
            }
            try {
                // Reuses the existing data set when there is one; after clear, getData is null, so
                // a new set is created.
                if (chartBottom.getData() != null && chartBottom.getData().getDataSetCount() > 0) {
                    BarDataSet set1;
                    set1 = (BarDataSet) chartBottom.getData().getDataSetByIndex(0);
                    set1.setValues(yVals1);
                    set1.setColors(colors);
                    chartBottom.getData().notifyDataChanged();
                    chartBottom.notifyDataSetChanged();
                } else {
                    BarDataSet set1;
                    set1 = new BarDataSet(yVals1, "Sales by Quantity");
                    set1.setValueTextColor(ContextCompat.getColor(mContext, R.color.colorTextPrimary));
                    set1.setDrawIcons(false);
                    set1.setColors(colors);

                    ArrayList<IBarDataSet> dataSets = new ArrayList<>();
                    dataSets.add(set1);

                    BarData data = new BarData(dataSets);
                    data.setValueTextSize(9f);
                    data.setBarWidth(0.9f);
                    chartBottom.setData(data);
                    chartBottom.notifyDataSetChanged();
                }

            } catch (ArithmeticException e) {

                System.out.println("ArithmeticException occured!");
            }
            Legend l = chartBottom.getLegend();
            l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
            l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
            l.setDrawInside(false);
            l.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextPrimary));
            l.setForm(Legend.LegendForm.SQUARE);
            l.setFormSize(9f);
            l.setTextSize(9f);
            l.setXEntrySpace(3f);

            chartBottom.animateXY(2000, 2000);
        }

    }

    //Show Toast Message for no data
    private void emptyView(List<DashboardData.TopRecords> top, List<DashboardData.BottomRecords> bottom) {
        // Shows the toast only when both lists are empty; a single non-empty list is enough to
        // suppress it.
        if (top.size() == 0 && bottom.size() == 0) {
            CommonObject.showToast(mContext, "No data for the chart");
        }
    }

    /**
     * Returns true only when it actually closed a showing sheet. Callers use that result to tell
     * whether a tap closed the sheet or should open one.
     */
    private boolean hideDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the listener that puts back the dashboard's toolbar state: title, store selector, no
     * up arrow, options menu. It acts when a back-stack change leaves this fragment in
     * fragmentContainer, such as pressing back from a detail screen.
     */
    private FragmentManager.OnBackStackChangedListener getListener() {
        return new FragmentManager.OnBackStackChangedListener() {

            @Override
            public void onBackStackChanged() {
                FragmentManager manager = getFragmentManager();
                // The manager is null once this fragment is detached, and then there is nothing to
                // restore.
                if (manager != null) {
                    Fragment currFrag = manager.findFragmentById(R.id.fragmentContainer);
                    if (currFrag instanceof FragmentDash) {
                        manager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
                        setHasOptionsMenu(true);
                        getActivity().findViewById(R.id.storeLay).setVisibility(View.VISIBLE);
                        txtStore.setVisibility(View.VISIBLE);
                        TextView txtTitle = getActivity().findViewById(R.id.txtTitle);
                        txtTitle.setText(getResources().getString(R.string.dashboard));
                        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                    }
                }
            }
        };
    }

    //Show Fragment type in Activity
    protected void showFragment(int fragmentContainer, Fragment fragment, String fragmentTagName,
                                String currentTagName, boolean addToBackStack) {
        // Removes the previous listener before adding a new one, so this fragment keeps a single
        // listener registered. The current fragment is hidden rather than replaced, so its views
        // and loaded data stay in place under the new one and reappear when the user goes back.
        FragmentManager manager = getFragmentManager();
        manager.removeOnBackStackChangedListener(backStackListener);
        backStackListener = getListener();
        manager.addOnBackStackChangedListener(backStackListener);
        FragmentTransaction ft = manager.beginTransaction();
        // The current fragment is hidden only if one is registered under currentTagName.
        if (currentTagName != null) {
            Fragment currentFragment = manager.findFragmentByTag(currentTagName);
            if (currentFragment != null) {
                ft.hide(currentFragment);
            }
        }
        // A fragment that is already added is just shown again; otherwise it is added to the
        // container under its tag name.
        if (fragment.isAdded()) {
            ft.show(fragment);
        } else {
            ft.add(fragmentContainer, fragment, fragmentTagName).setBreadCrumbShortTitle(fragmentTagName);
        }
        // The back-stack entry uses the tag name, so back pops the new fragment and fires the
        // listener registered above.
        if (addToBackStack) {
            ft.addToBackStack(fragmentTagName);
        }
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.commit();
    }

    //Net Sales Onclick
    @OnClick(R.id.netLay)
    void onClickNet(View view) {
        // Each tap creates a new instance, so showFragment takes the add path, and the screen is
        // pushed onto the back stack so back returns here.
        showFragment(R.id.fragmentContainer, new FragmentNetSales(), "FragmentNetSales", FragmentDash.TAG, true);
    }

    //Dollar Onclick
    @OnClick(R.id.laborLay)
    void onClickDollar(View view) {
        // Opens the labour-dollar detail screen with the same hide-and-push handling as the other
        // tiles.
        showFragment(R.id.fragmentContainer, new FragmentLaborDollar(), "FragmentLaborDollar", FragmentDash.TAG, true);
    }

    //Clocked In Onclick
    @OnClick(R.id.clockedLay)
    void onClickIn(View view) {
        // Opens the clocked-in employee details with the same back-stack handling.
        showFragment(R.id.fragmentContainer, new FragmentEmployeeDetails(), "FragmentEmployeeDetails", FragmentDash.TAG, true);
    }

    @OnClick(R.id.layDiscount)
    void onClickVoid(View view) {
        // Opens the voids screen with the same back-stack handling as the other tiles.
        showFragment(R.id.fragmentContainer, new FragmentVoids(), "FragmentEmployeeDetails", FragmentDash.TAG, true);
    }

    @OnClick(R.id.layDiscounts)
    void onClickDiscount(View view) {
        // Opens the discounts screen with the same back-stack handling as the other tiles.
        showFragment(R.id.fragmentContainer, new FragmentDiscounts(), "FragmentEmployeeDetails", FragmentDash.TAG, true);
    }


    /**
     * The items are looked up rather than inflated here, so the host's menu must already contain
     * these ids. Only logout is left visible on the dashboard.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.findItem(R.id.action_logout).setVisible(true);
        menu.findItem(R.id.action_refresh).setVisible(false);
        menu.findItem(R.id.action_save).setVisible(false);
        menu.findItem(R.id.action_calender).setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);

    }

    /**
     * Logout asks for confirmation. The positive button checks connectivity and then calls
     * sessionClose, and the negative button does nothing. Other items go to the superclass, and a
     * handled logout returns true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_logout:
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage(R.string.str_dialog_1)
                        .setPositiveButton(R.string.str_dialog_2, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                if (NetworkUtil.getConnectivityStatus(mContext) == NetworkUtil.TYPE_NOT_CONNECTED) {
                                    CommonObject.showToast(mContext, mContext.getResources().getString(R.string.str_error_internet));
                                } else {
                                    sessionClose();
                                }

                            }
                        })
                        .setNegativeButton(R.string.str_dialog_3, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });
                builder.create();
                builder.show();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    //Dashboard api call
    private void getResponse() {
        // The request sends the toolbar's store text, DATE and the customer key; the progress
        // indicator is turned off in both callbacks.
        CommonObject.showProgressWithBlock(mContext, swipeRefreshLayout, true);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<DashboardData> call = apiService.getProjectList(txtStore.getText().toString(), DATE, keyPreferences.getString(CommonObject.CUSTOMER_KEY, ""));
        call.enqueue(new Callback<DashboardData>() {
            @Override
            public void onResponse(Call<DashboardData> call, Response<DashboardData> response) {
                if (response.code() == 200) {
                    DashboardData resource = response.body();
                    if (resource != null) {
                        // A false status only adds a toast; the body is still written to the
                        // screen and charted.
                        if (!resource.isStatus()) {
                            CommonObject.showToast(mContext, resource.getMessage());
                        }
                        setText(resource);
                        // The fields are assigned before the chart methods run, because those
                        // methods and the axis formatters read the fields, not the response.
                        topSales = resource.getTopRecords();
                        bottomSales = resource.getBottomRecords();
                        TopChartValues();
                        BottomChartValues();
                        emptyView(topSales, bottomSales);
                    }
                } else {
                    CommonObject.showToast(mContext, response.code() + " " + mContext.getString(R.string.error_url));
                }
                // Runs for any response code, so the indicator also stops after an error toast.
                CommonObject.showProgressWithBlock(mContext, swipeRefreshLayout, false);
            }

            @Override
            public void onFailure(Call<DashboardData> call, Throwable t) {
                CommonObject.showProgressWithBlock(mContext, swipeRefreshLayout, false);
                CommonObject.showToast(mContext, t.getMessage());
            }
        });
    }

    //Setting text to respective text
    private void setText(DashboardData label) {
        // Money figures are formatted with df and a leading "$". The clocked-in count uses df1,
        // and the labour share gets a trailing "%". Every view is looked up again on each call.
        TextView text = rootView.findViewById(R.id.mTotalNet);
        text.setText(String.valueOf("$" + CommonObject.df.format(label.getDashboard_result().getNetSales())));
        TextView laborDollar = rootView.findViewById(R.id.mLaborDollar);
        laborDollar.setText(String.valueOf("$" + CommonObject.df.format(label.getDashboard_result().getLaborDollars())));
        TextView laborPercentage = rootView.findViewById(R.id.mLaborPercentage);
        laborPercentage.setText(String.valueOf(CommonObject.df.format(label.getDashboard_result().getLaborPercentage()) + "%"));
        TextView mClockedIn = rootView.findViewById(R.id.mClockedIn);
        mClockedIn.setText(String.valueOf(CommonObject.df1.format(label.getDashboard_result().getEmployeeClockedIn())));
        TextView mAverage = rootView.findViewById(R.id.mAverage);
        mAverage.setText(String.valueOf("$" + CommonObject.df.format(label.getDashboard_result().getTransationAverage())));
        TextView mDiscount = rootView.findViewById(R.id.mDiscount);
        mDiscount.setText(String.valueOf("$" + CommonObject.df.format(label.getDashboard_result().getDiscounts())));
        TextView mVoids = rootView.findViewById(R.id.mVoids);
        mVoids.setText(String.valueOf("$" + CommonObject.df.format(label.getDashboard_result().getVoids())));
    }

    //Logout screen api call
    private void sessionClose() {
        // Logs out by user name and customer key. A 200 response with a body clears the
        // application preferences (user, store, index) but not keyPreferences, then opens
        // CustomerActivity and finishes the host activity. Any other code shows the code in a
        // toast, and a failed call shows the exception's message.
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<LogoutData> call = apiService.getLogout(userName, keyPreferences.getString(CommonObject.CUSTOMER_KEY, ""));
        call.enqueue(new Callback<LogoutData>() {
            @Override
            public void onResponse(Call<LogoutData> call, Response<LogoutData> response) {
                if (response.code() == 200) {
                    LogoutData resource = response.body();
                    if (resource != null) {
                        preferences.edit().clear().apply();
                        startActivity(new Intent(mContext, CustomerActivity.class));
                        getActivity().finish();
                    }
                } else {
                    CommonObject.showToast(mContext, response.code() + "Page Not Found");
                }

            }

            @Override
            public void onFailure(Call<LogoutData> call, Throwable t) {
                CommonObject.showToast(mContext, t.getMessage());
            }
        });
    }

    //Listener for Charts
    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // Both charts share this listener, and the same entry is measured against each chart that
        // holds data. bounds ends up holding the last one's result, and the two points are
        // returned to the MPPointF pool straight away.
        if (e == null)
            return;
        // The rectangle is reused on every call, so its contents are only valid until the next
        // selection.
        RectF bounds = mOnValueSelectedRectF;
        // A chart cleared for an empty list has no data to measure against.
        if (mChart.getData() != null)
            mChart.getBarBounds((BarEntry) e, bounds);
        if (chartBottom.getData() != null)
            chartBottom.getBarBounds((BarEntry) e, bounds);
        MPPointF position = mChart.getPosition(e, YAxis.AxisDependency.LEFT);
        MPPointF bottomPosition = chartBottom.getPosition(e, YAxis.AxisDependency.LEFT);
        MPPointF.recycleInstance(position);
        MPPointF.recycleInstance(bottomPosition);
    }

    /**
     * Required by OnChartValueSelectedListener; clearing a selection needs no action here.
     */
    @Override
    public void onNothingSelected() {

    }
}
