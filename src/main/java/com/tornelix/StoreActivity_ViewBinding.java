/*
 * Connects StoreActivity's views to the inflated layout when ButterKnife.bind runs in onCreate.
 * Taps on the mStore container go to onClickStore, taps on the mStoreName text to onClickStore1,
 * and taps on the continue button to onClickContinue, each through a DebouncingOnClickListener.
 * relayProgress is only looked up and gets no listener. unbind nulls the activity's fields,
 * removes the three listeners and may be called only once.
 */
package com.tornelix;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class StoreActivity_ViewBinding<T extends StoreActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener set on each view.
   */
  private View storeView;

  private View storeNameView;

  private View continueButtonView;

  public StoreActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the ID is absent and names the field and method in its message;
    // castView then checks that the view has the expected type.
    view = Utils.findRequiredView(source, R.id.mStore, "field 'mStore' and method 'onClickStore'");
    target.mStore = Utils.castView(view, R.id.mStore, "field 'mStore'", RelativeLayout.class);
    storeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStore(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mStoreName, "field 'mStoreName' and method 'onClickStore1'");
    target.mStoreName = Utils.castView(view, R.id.mStoreName, "field 'mStoreName'", TextView.class);
    storeNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStore1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mContinueButton, "field 'mContinueButton' and method 'onClickContinue'");
    target.mContinueButton = Utils.castView(view, R.id.mContinueButton, "field 'mContinueButton'", Button.class);
    continueButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContinue(p0);
      }
    });
    target.relayProgress = Utils.findRequiredViewAsType(source, R.id.relayProgress, "field 'relayProgress'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of reaching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mStore = null;
    target.mStoreName = null;
    target.mContinueButton = null;
    target.relayProgress = null;

    storeView.setOnClickListener(null);
    storeView = null;
    storeNameView.setOnClickListener(null);
    storeNameView = null;
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;

    this.target = null;
  }
}
