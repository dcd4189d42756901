/*
 * Binds FragmentAlert's two text fields and two switches by id into its package-visible fields.
 * The lookup fails if any view is missing or has another type. unbind clears those fields and the
 * target, so a second unbind throws IllegalStateException.
 */
package com.tornelix.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornelix.R;

public class FragmentAlert_ViewBinding<T extends FragmentAlert> implements Unbinder {
  protected T target;

  public FragmentAlert_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup names the field in its failure message so a missing view can be traced.
    target.mVoidsView = Utils.findRequiredViewAsType(source, R.id.mVoidsView, "field 'mVoidsView'", EditText.class);
    target.mDiscountView = Utils.findRequiredViewAsType(source, R.id.mDiscountView, "field 'mDiscountView'", EditText.class);
    target.mCloseOut = Utils.findRequiredViewAsType(source, R.id.mCloseOut, "field 'mCloseOut'", Switch.class);
    target.mBatchSettle = Utils.findRequiredViewAsType(source, R.id.mBatchSettle, "field 'mBatchSettle'", Switch.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVoidsView = null;
    target.mDiscountView = null;
    target.mCloseOut = null;
    target.mBatchSettle = null;

    this.target = null;
  }
}
