/*
 * Connects CustomerActivity's annotated fields to views in its layout and sends Continue clicks to
 * onClickContinue. The constructor runs during ButterKnife.bind, and unbind clears the fields and
 * the listener.
 */
package com.tornelix;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CustomerActivity_ViewBinding<T extends CustomerActivity> implements Unbinder {
    protected T target;
    /**
     * Kept only so unbind can remove the Continue listener.
     */
    private View mContinueButtonClickView;

    /**
     * A missing id throws an exception that includes the field's description text.
     */
    @UiThread
    public CustomerActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mStore = Utils.findRequiredViewAsType(source, R.id.mStore, "field 'mStore'", RelativeLayout.class);
        target.mCustomerKey = Utils.findRequiredViewAsType(source, R.id.mCustomerKey, "field 'mCustomerKey'", EditText.class);
        view = Utils.findRequiredView(source, R.id.mContinueButton, "field 'mContinueButton' and method 'onClickContinue'");
        target.mContinueButton = Utils.castView(view, R.id.mContinueButton, "field 'mContinueButton'", Button.class);
        mContinueButtonClickView = view;
        // The debouncing listener ignores rapid repeat taps, so one double tap does not send two
        // key checks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through to onClickContinue unchanged.
                target.onClickContinue(p0);
            }
        });
        target.relayProgress = Utils.findRequiredViewAsType(source, R.id.relayProgress, "field 'relayProgress'", LinearLayout.class);
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, since target is null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mStore = null;
        target.mCustomerKey = null;
        target.mContinueButton = null;
        target.relayProgress = null;
        target.checkbox = null;

        // Clearing the listener releases its hidden reference to the activity.
        mContinueButtonClickView.setOnClickListener(null);
        mContinueButtonClickView = null;

        this.target = null;
    }
}
