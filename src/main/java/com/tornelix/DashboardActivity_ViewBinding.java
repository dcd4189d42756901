/*
 * Connects DashboardActivity's annotated fields and click methods to views found under a given
 * root view, and later undoes that connection. The constructor looks up each required view and
 * stores it in the activity's field. For each clickable tab it also keeps its own reference and
 * attaches a listener that forwards clicks to the matching activity method. unbind nulls the
 * activity fields, detaches the listeners and drops the target, and it can run only once.
 */
package com.tornelix;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DashboardActivity_ViewBinding<T extends DashboardActivity> implements Unbinder {
  /**
   * Activity being bound; it becomes null after unbind, which is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * References to the six clickable tab views, kept so unbind can remove their listeners after the
   * activity fields are nulled.
   */
  private View view2131230995;

  private View view2131231007;

  private View view2131230967;

  private View view2131230996;

  private View view2131230990;

  private View view2131230992;

  /**
   * Marked for the main thread, since view lookups and listener changes touch the view hierarchy.
   */
  @UiThread
  public DashboardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing view reports which binding
    // failed; castView then checks that the view is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.mDashboardView, "field 'mDashboardView' and method 'onClickDashBoard'");
    target.mDashboardView = Utils.castView(view, R.id.mDashboardView, "field 'mDashboardView'", LinearLayout.class);
    view2131230995 = view;
    // The debouncing listener drops rapid repeated clicks and forwards the rest to the activity
    // handler, which opens that tab's fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDashBoard(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mEmployeeView, "field 'mEmployeeView' and method 'onClickDashEmployee'");
    target.mEmployeeView = Utils.castView(view, R.id.mEmployeeView, "field 'mEmployeeView'", LinearLayout.class);
    view2131231007 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDashEmployee(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mAlertView, "field 'mAlertView' and method 'onClickDashAlert'");
    target.mAlertView = Utils.castView(view, R.id.mAlertView, "field 'mAlertView'", LinearLayout.class);
    view2131230967 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDashAlert(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mDaySummaryView, "field 'mDaySummaryView' and method 'onClickDashDaySummary'");
    target.mDaySummaryView = Utils.castView(view, R.id.mDaySummaryView, "field 'mDaySummaryView'", LinearLayout.class);
    view2131230996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDashDaySummary(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mCloseOutView, "field 'mCloseOutView' and method 'onClickCloseOutView'");
    target.mCloseOutView = Utils.castView(view, R.id.mCloseOutView, "field 'mCloseOutView'", LinearLayout.class);
    view2131230990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCloseOutView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mComparisonsView, "field 'mComparisonsView' and method 'onClickComparisonsView'");
    target.mComparisonsView = Utils.castView(view, R.id.mComparisonsView, "field 'mComparisonsView'", LinearLayout.class);
    view2131230992 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickComparisonsView(v);
      }
    });
    // Title and toolbar get no listeners, so no separate reference to them is kept here.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of touching views already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDashboardView = null;
    target.mEmployeeView = null;
    target.mAlertView = null;
    target.mDaySummaryView = null;
    target.mCloseOutView = null;
    target.mComparisonsView = null;
    target.txtTitle = null;
    target.toolbar = null;

    // Removing each listener releases the anonymous listener object, which holds the activity
    // through the captured target.
    view2131230995.setOnClickListener(null);
    view2131230995 = null;
    view2131231007.setOnClickListener(null);
    view2131231007 = null;
    view2131230967.setOnClickListener(null);
    view2131230967 = null;
    view2131230996.setOnClickListener(null);
    view2131230996 = null;
    view2131230990.setOnClickListener(null);
    view2131230990 = null;
    view2131230992.setOnClickListener(null);
    view2131230992 = null;

    // Cleared last, after the fields and listeners that read it.
    this.target = null;
  }
}
