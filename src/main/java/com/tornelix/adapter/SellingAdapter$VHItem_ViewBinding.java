/*
 * Connects the three TextView fields of a SellingAdapter row holder, item, quantity and value, to
 * views in the selling row layout, and nulls them on unbind. ButterKnife.bind in the holder's
 * constructor runs this.
 */
package com.tornelix.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornelix.R;

public final class SellingAdapter$VHItem_ViewBinding implements Unbinder {
  private SellingAdapter.VHItem target;

  @UiThread
  public SellingAdapter$VHItem_ViewBinding(SellingAdapter.VHItem target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the inflated layout or its view is not a
    // TextView.
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", TextView.class);
    target.quantity = Utils.findRequiredViewAsType(source, R.id.quantity, "field 'quantity'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SellingAdapter.VHItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, any further unbind call throws.
    this.target = null;

    target.item = null;
    target.quantity = null;
    target.value = null;
  }
}
