/*
 * Binds the four panels in FragmentEmployee's view and routes their clicks to its handlers. The
 * constructor looks up each panel by id, stores it in the fragment's field, keeps its own
 * reference to it and sets a click listener that calls the matching method. unbind undoes all of
 * this once: it clears the fragment's fields and removes the listeners.
 */
package com.tornelix.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornelix.R;

public class FragmentEmployee_ViewBinding<T extends FragmentEmployee> implements Unbinder {
  protected T target;

  /**
   * These view2131231007-style fields keep each bound view so unbind can remove its listener after
   * the fragment's fields are cleared.
   */
  private View view2131231007;

  private View view2131231005;

  private View view2131231043;

  private View view2131231001;

  public FragmentEmployee_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception that includes this description if the layout has no
    // view with this id.
    view = Utils.findRequiredView(source, R.id.mEmployeeView, "field 'mEmployeeView' and method 'onClickEmployee'");
    target.mEmployeeView = Utils.castView(view, R.id.mEmployeeView, "field 'mEmployeeView'", RelativeLayout.class);
    view2131231007 = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so one burst of taps
    // opens only one detail screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEmployee(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mDollorView, "field 'mDollorView' and method 'onClickDollor'");
    target.mDollorView = Utils.castView(view, R.id.mDollorView, "field 'mDollorView'", RelativeLayout.class);
    view2131231005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDollor(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mVoidsView, "field 'mVoidsView' and method 'onClickVoided'");
    target.mVoidsView = Utils.castView(view, R.id.mVoidsView, "field 'mVoidsView'", RelativeLayout.class);
    view2131231043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVoided(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mDiscountView, "field 'mDiscountView' and method 'onClickDiscount'");
    target.mDiscountView = Utils.castView(view, R.id.mDiscountView, "field 'mDiscountView'", RelativeLayout.class);
    view2131231001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDiscount(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one set target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fragment's fields first stops the fragment from holding the panels after
    // unbinding.
    target.mEmployeeView = null;
    target.mDollorView = null;
    target.mVoidsView = null;
    target.mDiscountView = null;

    // Removing each listener drops the listener's reference to the fragment before the stored view
    // is released.
    view2131231007.setOnClickListener(null);
    view2131231007 = null;
    view2131231005.setOnClickListener(null);
    view2131231005 = null;
    view2131231043.setOnClickListener(null);
    view2131231043 = null;
    view2131231001.setOnClickListener(null);
    view2131231001 = null;

    this.target = null;
  }
}
