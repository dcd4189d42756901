/*
 * Connects the four TextView fields of a DiscountAdapter row holder to views in the discount row
 * layout, and clears them on unbind. The constructor runs through ButterKnife.bind in the holder's
 * constructor. The field list here and in unbind must match the fields on DiscountAdapter.VHItem.
 */
package com.tornelix.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornelix.R;

public final class DiscountAdapter$VHItem_ViewBinding implements Unbinder {
  private DiscountAdapter.VHItem target;

  @UiThread
  public DiscountAdapter$VHItem_ViewBinding(DiscountAdapter.VHItem target, View source) {
    this.target = target;

    // Throws if the layout lacks the id or the view is not a TextView.
    target.mDiscountText = Utils.findRequiredViewAsType(source, R.id.mDiscountText, "field 'mDiscountText'", TextView.class);
    target.mAmountTxt = Utils.findRequiredViewAsType(source, R.id.mAmountTxt, "field 'mAmountTxt'", TextView.class);
    target.mEmployeeText = Utils.findRequiredViewAsType(source, R.id.mEmployeeText, "field 'mEmployeeText'", TextView.class);
    target.mApproveText = Utils.findRequiredViewAsType(source, R.id.mApproveText, "field 'mApproveText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountAdapter.VHItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target before clearing the fields means a second unbind throws.
    this.target = null;

    target.mDiscountText = null;
    target.mAmountTxt = null;
    target.mEmployeeText = null;
    target.mApproveText = null;
  }
}
