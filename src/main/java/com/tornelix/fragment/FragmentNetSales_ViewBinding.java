/*
 * Connects FragmentNetSales to its layout. The constructor finds the chart, both buttons, the list
 * container and the refresh layout in the source view, stores them in the fragment's fields, and
 * sends button clicks to onClickDepartment and onClickHome. unbind undoes this and may be called
 * only once.
 */
package com.tornelix.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.tornelix.R;

public class FragmentNetSales_ViewBinding<T extends FragmentNetSales> implements Unbinder {
  protected T target;

  private View departmentButtonClickView;
  private View hourButtonClickView;

  public FragmentNetSales_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with an exception that names the quoted field if the id is missing or
    // has the wrong type.
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", BarChart.class);
    view = Utils.findRequiredView(source, R.id.mDepartmentButton, "field 'mDepartmentButton' and method 'onClickDepartment'");
    target.mDepartmentButton = Utils.castView(view, R.id.mDepartmentButton, "field 'mDepartmentButton'", Button.class);
    // The clicked view is kept so that unbind can detach its listener later.
    departmentButtonClickView = view;
    // The debouncing listener ignores rapid repeat taps, so one tap triggers only one department
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickDepartment(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mHourButton, "field 'mHourButton' and method 'onClickHome'");
    target.mHourButton = Utils.castView(view, R.id.mHourButton, "field 'mHourButton'", Button.class);
    hourButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickHome(clicked);
      }
    });
    target.graphList = Utils.findRequiredViewAsType(source, R.id.graphList, "field 'graphList'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of this method, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mChart = null;
    target.mDepartmentButton = null;
    target.mHourButton = null;
    target.graphList = null;
    target.swipeRefreshLayout = null;

    // Removing the listeners stops the detached buttons from holding a reference to the fragment.
    departmentButtonClickView.setOnClickListener(null);
    departmentButtonClickView = null;
    hourButtonClickView.setOnClickListener(null);
    hourButtonClickView = null;

    this.target = null;
  }
}
