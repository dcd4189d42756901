/*
 * Connects FragmentDaySummary to its inflated layout. The constructor assigns the bound fields and
 * attaches click listeners to the discount and void rows, and unbind clears the fields and
 * listeners again.
 */
package com.tornelix.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornelix.R;

public class FragmentDaySummary_ViewBinding<T extends FragmentDaySummary> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the listeners set here.
   */
  private View mDiscountClickView;

  private View mVoidedClickView;

  public FragmentDaySummary_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup: a missing id or a wrong view type fails at once with a message naming the
    // field.
    target.labor_list = Utils.findRequiredViewAsType(source, R.id.labor_list, "field 'labor_list'", LinearLayout.class);
    target.departmentList = Utils.findRequiredViewAsType(source, R.id.departmentList, "field 'departmentList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mDiscountView, "field 'mDiscountView' and method 'onClickSummary'");
    target.mDiscountView = Utils.castView(view, R.id.mDiscountView, "field 'mDiscountView'", RelativeLayout.class);
    mDiscountClickView = view;
    // The debouncing listener drops a second tap that arrives before the first is handled, so a
    // quick double tap pushes only one fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSummary(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mVoidedView, "field 'mVoidedView' and method 'onClickVoid'");
    target.mVoidedView = Utils.castView(view, R.id.mVoidedView, "field 'mVoidedView'", RelativeLayout.class);
    mVoidedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVoid(p0);
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.labor_list = null;
    target.departmentList = null;
    target.mDiscountView = null;
    target.mVoidedView = null;
    target.swipeRefreshLayout = null;

    // Removing the listeners drops the references from these views back to the fragment.
    mDiscountClickView.setOnClickListener(null);
    mDiscountClickView = null;
    mVoidedClickView.setOnClickListener(null);
    mVoidedClickView = null;

    this.target = null;
  }
}
