/*
 * Connects the two TextView fields of a LaborAdapter row holder, department and dollars, to views
 * in the labor row layout, and clears them on unbind. It is invoked through ButterKnife.bind in
 * the holder's constructor.
 */
package com.tornelix.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornelix.R;

public final class LaborAdapter$VHItem_ViewBinding implements Unbinder {
  private LaborAdapter.VHItem target;

  @UiThread
  public LaborAdapter$VHItem_ViewBinding(LaborAdapter.VHItem target, View source) {
    this.target = target;

    // Throws if either id is missing from the layout or is not a TextView.
    target.mDepartmentView = Utils.findRequiredViewAsType(source, R.id.mDepartmentView, "field 'mDepartmentView'", TextView.class);
    target.mDollar = Utils.findRequiredViewAsType(source, R.id.mDollar, "field 'mDollar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LaborAdapter.VHItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes unbind a one-time call; a repeat throws.
    this.target = null;

    target.mDepartmentView = null;
    target.mDollar = null;
  }
}
