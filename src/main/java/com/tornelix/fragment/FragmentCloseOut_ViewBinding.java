/*
 * Wires FragmentCloseOut's views by id and checks each one's type. For the two date rows it also
 * installs click listeners that call onClickFrom and onClickTo. These are debouncing listeners,
 * which briefly ignore repeated clicks. unbind clears every bound field, detaches both click
 * listeners and drops the target. A second unbind throws IllegalStateException.
 */
package com.tornelix.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornelix.R;

public class FragmentCloseOut_ViewBinding<T extends FragmentCloseOut> implements Unbinder {
  protected T target;

  private View mFromDateView;
  private View mToDateView;

  /**
   * target is final because the two anonymous click listeners capture it.
   */
  public FragmentCloseOut_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click listener, so the message names both.
    view = Utils.findRequiredView(source, R.id.mFromDate, "field 'mFromDate' and method 'onClickFrom'");
    target.mFromDate = Utils.castView(view, R.id.mFromDate, "field 'mFromDate'", LinearLayout.class);
    // The raw row views are kept so unbind can detach the listeners installed on them.
    mFromDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickFrom(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mToDate, "field 'mToDate' and method 'onClickTo'");
    target.mToDate = Utils.castView(view, R.id.mToDate, "field 'mToDate'", LinearLayout.class);
    mToDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickTo(clicked);
      }
    });
    target.mFromView = Utils.findRequiredViewAsType(source, R.id.mFromView, "field 'mFromView'", TextView.class);
    target.mToView = Utils.findRequiredViewAsType(source, R.id.mToView, "field 'mToView'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFromDate = null;
    target.mToDate = null;
    target.mFromView = null;
    target.mToView = null;
    target.swipeRefreshLayout = null;
    target.mRecyclerView = null;

    // Removing the click listeners stops the rows from holding the fragment through them once it
    // is unbound.
    mFromDateView.setOnClickListener(null);
    mFromDateView = null;
    mToDateView.setOnClickListener(null);
    mToDateView = null;

    this.target = null;
  }
}
