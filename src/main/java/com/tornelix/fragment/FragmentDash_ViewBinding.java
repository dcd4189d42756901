/*
 * Connects FragmentDash's fields to views from its layout and wires five of those layouts to its
 * click handlers. The constructor looks up each id in the source view, casts the view to the
 * field's type and stores it on the target. The clickable layouts also get a debouncing listener
 * that forwards to a handler method, and they are kept in private fields. unbind reverses all of
 * this: it nulls the target's fields, detaches the listeners and drops the target, so it can be
 * called only once per binding.
 */
package com.tornelix.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.tornelix.R;

public class FragmentDash_ViewBinding<T extends FragmentDash> implements Unbinder {
  /**
   * Non-null from construction until unbind; setting it to null is what lets unbind detect a
   * second call.
   */
  protected T target;

  /**
   * Kept so unbind can remove the listener even after the target's ll1 field has been nulled.
   */
  private View ll1ClickView;

  private View ll2ClickView;

  private View ll4ClickView;

  private View ll6ClickView;

  private View ll7ClickView;

  public FragmentDash_ViewBinding(final T target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // One local reused for each clickable view: the view is looked up once, cast into the field
    // and then given its listener.
    View view;
    // Throws if the id is absent from the source and uses the description string in the message,
    // so every bound id must exist in the layout.
    view = Utils.findRequiredView(source, R.id.ll1, "field 'll1' and method 'onClickNet'");
    target.ll1 = Utils.castView(view, R.id.ll1, "field 'll1'", LinearLayout.class);
    ll1ClickView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a double tap calls onClickNet once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNet(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll2, "field 'll2' and method 'onClickDollar'");
    target.ll2 = Utils.castView(view, R.id.ll2, "field 'll2'", LinearLayout.class);
    ll2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDollar(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll4, "field 'll4' and method 'onClickIn'");
    target.ll4 = Utils.castView(view, R.id.ll4, "field 'll4'", LinearLayout.class);
    ll4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll6, "field 'll6' and method 'onClickDiscount'");
    target.ll6 = Utils.castView(view, R.id.ll6, "field 'll6'", LinearLayout.class);
    ll6ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDiscount(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll7, "field 'll7' and method 'onClickVoid'");
    target.ll7 = Utils.castView(view, R.id.ll7, "field 'll7'", LinearLayout.class);
    ll7ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVoid(p0);
      }
    });
    // ll8 and the views after it are bound as fields only, with no click handler, so unbind has no
    // listener to detach for them.
    target.ll8 = Utils.findRequiredViewAsType(source, R.id.ll8, "field 'll8'", LinearLayout.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", BarChart.class);
    target.chartBottom = Utils.findRequiredViewAsType(source, R.id.chartBottom, "field 'chartBottom'", BarChart.class);
    target.graphList = Utils.findRequiredViewAsType(source, R.id.graphList, "field 'graphList'", LinearLayout.class);
    target.graphListBottom = Utils.findRequiredViewAsType(source, R.id.graphListBottom, "field 'graphListBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise reach the already-nulled click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipeRefreshLayout = null;
    target.ll1 = null;
    target.ll2 = null;
    target.ll4 = null;
    target.ll6 = null;
    target.ll7 = null;
    target.ll8 = null;
    target.mChart = null;
    target.chartBottom = null;
    target.graphList = null;
    target.graphListBottom = null;

    ll1ClickView.setOnClickListener(null);
    ll1ClickView = null;
    ll2ClickView.setOnClickListener(null);
    ll2ClickView = null;
    ll4ClickView.setOnClickListener(null);
    ll4ClickView = null;
    ll6ClickView.setOnClickListener(null);
    ll6ClickView = null;
    ll7ClickView.setOnClickListener(null);
    ll7ClickView = null;

    this.target = null;
  }
}
