/*
 * Connects the five TextView fields of a CloseOutAdapter row holder to the views in its inflated
 * row layout, and disconnects them again. The holder's constructor calls ButterKnife.bind, which
 * runs this constructor once per holder. unbind clears exactly the fields the constructor set, so
 * both lists must change together with the fields declared on CloseOutAdapter.VHItem.
 */
package com.tornelix.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornelix.R;

public final class CloseOutAdapter$VHItem_ViewBinding implements Unbinder {
  private CloseOutAdapter.VHItem target;

  @UiThread
  public CloseOutAdapter$VHItem_ViewBinding(CloseOutAdapter.VHItem target, View source) {
    this.target = target;

    // Each lookup throws if the layout has no view with that id or the view is not a TextView. The
    // quoted text names the field in that error message.
    target.mItemView = Utils.findRequiredViewAsType(source, R.id.mItemView, "field 'mItemView'", TextView.class);
    target.mPriceView = Utils.findRequiredViewAsType(source, R.id.mPriceView, "field 'mPriceView'", TextView.class);
    target.mReasonView = Utils.findRequiredViewAsType(source, R.id.mReasonView, "field 'mReasonView'", TextView.class);
    target.mEmployeeView = Utils.findRequiredViewAsType(source, R.id.mEmployeeView, "field 'mEmployeeView'", TextView.class);
    target.mApproveView = Utils.findRequiredViewAsType(source, R.id.mApproveView, "field 'mApproveView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloseOutAdapter.VHItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so unbind works only once and a second call reaches the
    // IllegalStateException above.
    this.target = null;

    target.mItemView = null;
    target.mPriceView = null;
    target.mReasonView = null;
    target.mEmployeeView = null;
    target.mApproveView = null;
  }
}
